package Screens.workflows.Orderwfs;

/**
 * The add orderlines properties (AddOrderlinesPropertyState), with the buttons of its helpers' properties.
 */
public class AddOrderlinesPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<display_remove_orderline:3u>", "y3", "D", "2"},
			{"$<isxndialog:3u>", "zg", "S", "1"},
			{"$<use_qty_match_for_ordmap:3u>", "y1", "S", "1"},
			{"$<allow_item_lookup_flow:3u>", "yd", "S", "1"},
			{"$<allow_get_item_from_search_source:3u>", "yb", "S", "1"},
			{"$<allow_add_temp_title_flow:3u>", "ye", "S", "1"},
			{"$<allow_skip_item_lookup:3u>", "y0", "S", "1"},
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkup_type:3u>", "ws", "D", "2"},
			{"$<lkup_lib:3u>", "yj", "D", "2"},
			{"$<lkup_item:3u>", "wu", "D", "2"},
			{"$<lkup_item_type:3u>", "wv", "D", "2"},
			{"$<lkup_item_lib:3u>", "w0", "D", "2"},
			{"$<date_ready:3u>", "wc", "D", "2"},
			{"$<line_num_copies:3u>", "wj", "D", "2"},
			{"$<bib_entries:3u>", "wh", "D", "2"},
			{"$<line_unit_price:3u>", "wg", "D", "2"},
			{"$<line_discount:3u>", "wk", "D", "2"},
			{"$<line_req_user_id:3u>", "wo", "D", "2"},
			{"$<line_reqno:3u>", "wi", "D", "2"},
			{"$<line_multi_parts:3u>", "wn", "D", "2"},
			{"$<allow_line_date_mailed:3u>", "wy", "D", "2"},
			{"$<line_date_mailed:3u>", "wp", "D", "2"},
			{"$<segment_fund_id:3u>", "wq", "D", "2"},
			{"$<segment_holding_code:3u>", "wr", "D", "2"},
			{"$<segment_prepay:3u>", "w7", "D", "2"},
			{"$<segment_receiving:3u>", "w8", "D", "2"},
			{"$<segment_loading:3u>", "w9", "D", "2"},
			{"$<session:3u>", "yz", "S", "1"},
			{"$<line_enter_parts_in_set:3u>", "yx", "D", "2"},
			{"$<line_sub_period:3u>", "yi", "D", "2"},
			{"$<line_renew_date:3u>", "yh", "D", "2"},
			{"$<addfirstline:3u>", "we", "D", "2"},
			{"$<show_bib_desc_helper:3u>", "wm", "S", "3"},
			{"$<order_report_helper:3u>", "xx", "S", "3"},
			{"$<view_order_report_helper:3u>", "xw", "S", "3"},
			{"$<recalculate_helper:3u>", "zt", "S", "3"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1024", "$<produce_order_report_property>"}};
	}
}
