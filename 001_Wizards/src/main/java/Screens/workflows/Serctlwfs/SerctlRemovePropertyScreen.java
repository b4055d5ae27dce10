package Screens.workflows.Serctlwfs;

/**
 * The remove control properties (SerctlRemoveProperty): the rows of each folder.
 */
public class SerctlRemovePropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = {
		{ "2", "C", "$<basic:u>", "ya" },
		{ "2", "C", "$<C23:u>", "yc" },
		{ "2", "C", "$<C34:u>", "yd" },
		{ "2", "C", "$<distribution:u>", "ye" },
		{ "2", "C", "$<expected:u>", "yf" },
		{ "2", "C", "$<extended_info>", "yg" },
		{ "2", "C", "$<marc_holdings:c>", "yh" },
		{ "2", "W", "$<lookup_type:3u>", "yi" },
		{ "2", "W", "$<lkup_libr:3u>", "yj" },
		{ "2", "W", "$<lkup:3u>", "yk" },
		{ "2", "W", "$<issues_to_display:3u>", "yl" },
		{ "2", "C", "$<opac_display>", "ym" },
		{ "2", "C", "$<order_history>", "yn" },
		{ "2", "C", "$<patterns>", "yo" },
		{ "2", "C", "$<D480:u>", "yp" },
		{ "2", "C", "$<routing:u>", "yq" },
		{ "2", "C", "$<C115>", "ys" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "3", "C", "$<display_description:c>", "yb" },
		{ "3", "B", "$<display_description:c>", "1" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
