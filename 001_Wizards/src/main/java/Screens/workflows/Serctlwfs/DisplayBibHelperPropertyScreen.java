package Screens.workflows.Serctlwfs;

/**
 * The bibliographic description helper's defaults: the library (za) and what it shows: entries
 * (zb), fixed fields (zg), bound with (zh), shadowed items (zc), volumes (zd), copies (ze), the
 * order summary (zi) and the MARC holdings (zf).
 */
public class DisplayBibHelperPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = {
		{ "2", "W", "$<library:3u>", "za" },
		{ "2", "C", "$<bib_entries>", "zb" },
		{ "2", "C", "$<fixed_fields>", "zg" },
		{ "2", "C", "$<bound_with>", "zh" },
		{ "2", "C", "$<shadowed_items>", "zc" },
		{ "2", "C", "$<volumes>", "zd" },
		{ "2", "C", "$<copies:u>", "ze" },
		{ "2", "C", "$<order_summary>", "zi" },
		{ "2", "C", "$<marc_holdings:c>", "zf" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
