package Screens.workflows.CEwfs;

/**
 * The save exchange state helper's default: the file written, comma (c) or tab (t) separated
 * (w1).
 */
public class ExchangeStateHelperPropertyScreen extends CEPropertyScreen {

	public ExchangeStateHelperPropertyScreen() {
		includeAlwaysOption = false;
	}

	protected void drawFolder(int folder, CERows r) {
		r.radio("$<output_format:3u>", "w1", "$<comma_delimited>;c|$<tab_delimited>;t");
	}
}
