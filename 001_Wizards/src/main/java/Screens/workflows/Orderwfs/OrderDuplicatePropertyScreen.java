package Screens.workflows.Orderwfs;

/**
 * The duplicate order properties (OrderDuplicatePropertyState), with the buttons of its helpers' properties.
 */
public class OrderDuplicatePropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<allow_ext_info_flow:3u>", "yy", "S", "1"},
			{"$<isxndialog:3u>", "zg", "S", "1"},
			{"$<display_remove_orderline:3u>", "y3", "D", "2"},
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkup_type:3u>", "ws", "D", "2"},
			{"$<lkup_libr:3u>", "yj", "D", "2"},
			{"$<date_ready:3u>", "wc", "D", "2"},
			{"$<date_mailed:3u>", "wd", "D", "2"},
			{"$<auto_generate_id:3u>", "yg", "S", "1"},
			{"$<order_report_helper:3u>", "xx", "S", "3"},
			{"$<view_order_report_helper:3u>", "xw", "S", "3"},
			{"$<orderline_save_to_file:3u>", "wo", "S", "3"},
			{"$<all_lines:3u>", "wp", "S", "3"},
			{"$<recalculate_helper:3u>", "zt", "S", "3"}};
	}
}
