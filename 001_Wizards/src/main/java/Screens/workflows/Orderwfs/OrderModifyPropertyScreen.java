package Screens.workflows.Orderwfs;

/**
 * The modify order properties (OrderModifyPropertyState), with the buttons of its helpers' properties.
 */
public class OrderModifyPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<display_remove_orderline:3u>", "y3", "D"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_lib:3u>", "yj", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<segment_fund_id:3u>", "wq", "D"},
			{"$<segment_holding_code:3u>", "wr", "D"},
			{"$<segment_prepay:3u>", "w7", "D"},
			{"$<segment_receiving:3u>", "w8", "D"},
			{"$<segment_loading:3u>", "w9", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<view_order_report_helper:3u>", "xw", "S"},
			{"$<orderline_save_to_file:3u>", "wo", "S"},
			{"$<break_title_link_helper:3u>", "xo", "S"},
			{"$<change_title_link_helper:3u>", "xp", "S"},
			{"$<replace_distr_fund_helper:3u>", "xq", "S"},
			{"$<all_lines:3u>", "wp", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1", "$<bibliographic_description_helper_property>"}, {"1024", "$<produce_order_report_property>"}, {"4096", "$<order_line_save_to_file_helper_property>"}};
	}
}
