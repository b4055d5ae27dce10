package Screens.workflows.Policywfs;

/**
 * A library group policy, the fields its print template lists: libraries ("ue").
 */
public class DisplayLibraryGroup extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<librs:3u>", "ue", "*LIBR");
	}
}
