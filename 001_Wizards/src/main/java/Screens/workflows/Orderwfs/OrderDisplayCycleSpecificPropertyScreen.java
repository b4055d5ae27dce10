package Screens.workflows.Orderwfs;

/**
 * The display and remove order properties (OrderDisplayCycleSpecificPropertyState and OrderDeletePropertyState bind the same codes): lookup defaults, extended information filters and helpers.
 */
public class OrderDisplayCycleSpecificPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkuptype:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<orderline_ext_info_filter:3u>", "wd", "D"},
			{"$<order_ext_info_filter:3u>", "we", "D"},
			{"$<bibdesc:3u>", "wm", "S"},
			{"$<orderline_save_to_file:3u>", "wo", "S"},
			{"$<all_lines:3u>", "wp", "S"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1", "$<bibliographic_description_helper_property>"}, {"4096", "$<order_line_save_to_file_helper_property>"}};
	}
}
