package Screens.workflows.Orderwfs;

/**
 * The modify order properties (OrderModifyPropertyState), with the buttons of its helpers' properties.
 */
public class OrderModifyPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<display_remove_orderline:3u>", "y3", "D", "2"},
			{"$<isxndialog:3u>", "zg", "S", "1"},
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkup_type:3u>", "ws", "D", "2"},
			{"$<lkup_lib:3u>", "yj", "D", "2"},
			{"$<date_ready:3u>", "wc", "D", "2"},
			{"$<segment_fund_id:3u>", "wq", "D", "2"},
			{"$<segment_holding_code:3u>", "wr", "D", "2"},
			{"$<segment_prepay:3u>", "w7", "D", "2"},
			{"$<segment_receiving:3u>", "w8", "D", "2"},
			{"$<segment_loading:3u>", "w9", "D", "2"},
			{"$<show_bib_desc_helper:3u>", "wm", "S", "3"},
			{"$<order_report_helper:3u>", "xx", "S", "3"},
			{"$<view_order_report_helper:3u>", "xw", "S", "3"},
			{"$<orderline_save_to_file:3u>", "wo", "S", "3"},
			{"$<break_title_link_helper:3u>", "xo", "S", "3"},
			{"$<change_title_link_helper:3u>", "xp", "S", "3"},
			{"$<replace_distr_fund_helper:3u>", "xq", "S", "3"},
			{"$<all_lines:3u>", "wp", "S", "3"},
			{"$<recalculate_helper:3u>", "zt", "S", "3"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1", "$<bibliographic_description_helper_property>"}, {"1024", "$<produce_order_report_property>"}, {"4096", "$<order_line_save_to_file_helper_property>"}};
	}
}
