package Screens.workflows.Serctlwfs;

/**
 * The display control properties (SerctlDisplayProperty): the rows of each folder.
 */
public class SerctlDisplayPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = {
		{ "2", "C", "$<basic:u>", "wa" },
		{ "2", "C", "$<C23:u>", "wc" },
		{ "2", "C", "$<C34:u>", "wd" },
		{ "2", "C", "$<distribution:u>", "we" },
		{ "2", "C", "$<expected:u>", "wf" },
		{ "2", "C", "$<extended_info>", "wg" },
		{ "2", "C", "$<marc_holdings:c>", "wh" },
		{ "2", "W", "$<lookup_type:3u>", "wi" },
		{ "2", "W", "$<lkup_libr:3u>", "wj" },
		{ "2", "W", "$<lkup:3u>", "wk" },
		{ "2", "W", "$<issues_to_display:3u>", "wl" },
		{ "2", "C", "$<opac_display>", "wm" },
		{ "2", "C", "$<order_history>", "wn" },
		{ "2", "C", "$<patterns>", "wo" },
		{ "2", "C", "$<D480:u>", "wp" },
		{ "2", "C", "$<routing:u>", "wq" },
		{ "2", "C", "$<C110:u>", "wr" },
		{ "2", "C", "$<C115>", "ws" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "3", "C", "$<display_description:c>", "wb" },
		{ "3", "B", "$<display_description:c>", "1" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
