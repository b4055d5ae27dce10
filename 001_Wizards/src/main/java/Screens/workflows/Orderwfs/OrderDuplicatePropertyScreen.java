package Screens.workflows.Orderwfs;

/**
 * The duplicate order properties (OrderDuplicatePropertyState), with the buttons of its helpers' properties.
 */
public class OrderDuplicatePropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<allow_ext_info_flow:3u>", "yy", "S"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<display_remove_orderline:3u>", "y3", "D"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<date_mailed:3u>", "wd", "D"},
			{"$<auto_generate_id:3u>", "yg", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<view_order_report_helper:3u>", "xw", "S"},
			{"$<orderline_save_to_file:3u>", "wo", "S"},
			{"$<all_lines:3u>", "wp", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}};
	}
}
