package Screens.workflows.Orderwfs;

/**
 * The save orderline to file helper properties (OrderLineSaveToFileHelperProperty): the extended information filters.
 */
public class OrderLineSaveToFileHelperPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<orderline_ext_info_filter:3u>", "wd", "D"},
			{"$<order_ext_info_filter:3u>", "we", "D"}};
	}
}
