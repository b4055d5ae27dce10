package Screens.workflows.CEwfs;

/**
 * The schedule suggestion report helper's properties. Behavior: its fields read only (w1).
 * Defaults: the libraries below (w2), at (w3) and over (w4) their performance, and the sorting
 * (w5); ProduceSuggReportScreen starts from them.
 */
public class SuggReportHelperPropertyScreen extends CEPropertyScreen {

	public SuggReportHelperPropertyScreen() {
		includeAlwaysOption = false;
	}

	protected void drawFolder(int folder, CERows r) {
		if (folder == 1) {
			r.check("$<read_only_fields>", "w1");
		} else {
			r.check("$<below_performance>", "w2");
			r.check("$<at_performance>", "w3");
			r.check("$<over_performance>", "w4");
			r.radio("$<sorting:3u>", "w5", ShippingReportHelperPropertyScreen.SORTING);
		}
	}
}
