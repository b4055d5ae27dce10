package Screens.workflows.Serctlwfs;

/**
 * The display control properties (SerctlDisplayProperty): the rows of each folder.
 */
public class SerctlDisplayPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = join(FOLDERS, new String[][] {
		{ "2", "W", "$<lookup_type:3u>", "wi" },
		{ "2", "W", "$<lkup_libr:3u>", "wj" },
		{ "2", "W", "$<lkup:3u>", "wk" },
		{ "2", "W", "$<issues_to_display:3u>", "wl" },
		{ "2", "C", "$<order_history>", "wn" },
		{ "2", "C", "$<C110:u>", "wr" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "3", "C", "$<display_description:c>", "wb" },
		{ "3", "B", "$<display_description:c>", "1" } });

	protected String[][] getRows() {
		return ROWS;
	}
}
