package Screens.workflows.Serctlwfs;

/**
 * The modify control properties (SerctlModifyProperty): the rows of each folder.
 */
public class SerctlModifyPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = join(FOLDERS, new String[][] {
		{ "1", "C", "$<create_control_when_none_found>", "wu" },
		{ "1", "C", "$<modify_marc_holdings>", "wy" },
		{ "1", "C", "$<isxndialog:u>", "ys" },
		{ "1", "C", "$<delete_received_issues>", "yt" },
		{ "2", "W", "$<lookup_type:3u>", "wi" },
		{ "2", "W", "$<lkup_libr:3u>", "wj" },
		{ "2", "W", "$<lkup:3u>", "wk" },
		{ "2", "W", "$<issues_to_display:3u>", "wl" },
		{ "2", "C", "$<add_holdings_to_bib>", "wt" },
		{ "2", "W", "$<holding_code:3>", "wv" },
		{ "2", "W", "$<find_holding_code_library:3u>", "w4" },
		{ "2", "W", "$<remove_checkins:3u>", "yu" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "3", "C", "$<replace_patterns>", "w5" },
		{ "3", "C", "$<display_description:c>", "wb" },
		{ "3", "C", "$<sctl_edit_wfsl1_balloon>", "wx" },
		{ "3", "B", "$<display_description:c>", "1" },
		{ "3", "B", "$<replace_patterns>", "4" } });

	protected String[][] getRows() {
		return ROWS;
	}
}
