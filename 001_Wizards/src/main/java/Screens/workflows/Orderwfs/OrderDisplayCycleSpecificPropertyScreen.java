package Screens.workflows.Orderwfs;

/**
 * The display and remove order properties (OrderDisplayCycleSpecificPropertyState and OrderDeletePropertyState bind the same codes): lookup defaults, extended information filters and helpers.
 */
public class OrderDisplayCycleSpecificPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkuptype:3u>", "ws", "D", "2"},
			{"$<lkup_libr:3u>", "yj", "D", "2"},
			{"$<orderline_ext_info_filter:3u>", "wd", "D", "2"},
			{"$<order_ext_info_filter:3u>", "we", "D", "2"},
			{"$<bibdesc:3u>", "wm", "S", "3"},
			{"$<orderline_save_to_file:3u>", "wo", "S", "3"},
			{"$<all_lines:3u>", "wp", "S", "3"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1", "$<bibliographic_description_helper_property>"}, {"4096", "$<order_line_save_to_file_helper_property>"}};
	}
}
