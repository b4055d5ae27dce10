package Screens.workflows.Serctlwfs;

/**
 * The replace patterns helper's default: whether it offers the bibliographic entry's pattern
 * (wb).
 */
public class ReplacePatternsOptionsHelperPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = { { "2", "C", "$<load_bib_entry_pattern>", "wb" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
