package Screens.workflows.Serctlwfs;

/**
 * The create control properties (SerctlCreateProperty): the rows of each folder.
 */
public class SerctlCreatePropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = {
		{ "1", "C", "$<prompt_for_library>", "wl" },
		{ "1", "C", "$<modify_marc_holdings>", "ya" },
		{ "1", "C", "$<isxndialog:u>", "ys" },
		{ "2", "C", "$<distribution:u>", "wa" },
		{ "2", "W", "$<chronology_type:3>", "wb" },
		{ "2", "W", "$<find_holding_code_library:3u>", "w4" },
		{ "2", "W", "$<lkup:3u>", "we" },
		{ "2", "W", "$<lookup_type:3u>", "wf" },
		{ "2", "W", "$<C45:3u>", "wh" },
		{ "2", "W", "$<cat1:3u>", "wn" },
		{ "2", "W", "$<cat2:3u>", "wo" },
		{ "2", "W", "$<status:3u>", "wp" },
		{ "2", "W", "$<holding_code:3>", "wq" },
		{ "2", "C", "$<add_holdings_to_bib>", "wr" },
		{ "2", "W", "$<display_the:3>", "ws" },
		{ "2", "W", "$<form:3u>", "wt" },
		{ "2", "C", "$<auto_generate_id>", "wu" },
		{ "2", "W", "$<library:3u>", "wv" },
		{ "2", "C", "$<load_bib_entry_pattern>", "yu" },
		{ "2", "C", "$<automatically_update_marc_holdings>", "yb" },
		{ "2", "C", "$<allow_automatic_prediction>", "yc" },
		{ "2", "W", "$<lkup_libr:3u>", "yj" },
		{ "2", "W", "$<issues_to_display:3u>", "yk" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "3", "C", "$<display_description:c>", "wm" },
		{ "3", "C", "$<replace_patterns>", "wy" },
		{ "3", "C", "$<sctl_edit_wfsl1_balloon>", "yd" },
		{ "3", "B", "$<display_description:c>", "1" },
		{ "3", "B", "$<replace_patterns>", "4" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
