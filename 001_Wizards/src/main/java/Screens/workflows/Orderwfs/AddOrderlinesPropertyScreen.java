package Screens.workflows.Orderwfs;

/**
 * The add orderlines properties (AddOrderlinesPropertyState), with the buttons of its helpers' properties.
 */
public class AddOrderlinesPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<display_remove_orderline:3u>", "y3", "D"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<use_qty_match_for_ordmap:3u>", "y1", "S"},
			{"$<allow_item_lookup_flow:3u>", "yd", "S"},
			{"$<allow_get_item_from_search_source:3u>", "yb", "S"},
			{"$<allow_add_temp_title_flow:3u>", "ye", "S"},
			{"$<allow_skip_item_lookup:3u>", "y0", "S"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_lib:3u>", "yj", "D"},
			{"$<lkup_item:3u>", "wu", "D"},
			{"$<lkup_item_type:3u>", "wv", "D"},
			{"$<lkup_item_lib:3u>", "w0", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<line_num_copies:3u>", "wj", "D"},
			{"$<bib_entries:3u>", "wh", "D"},
			{"$<line_unit_price:3u>", "wg", "D"},
			{"$<line_discount:3u>", "wk", "D"},
			{"$<line_req_user_id:3u>", "wo", "D"},
			{"$<line_reqno:3u>", "wi", "D"},
			{"$<line_multi_parts:3u>", "wn", "D"},
			{"$<allow_line_date_mailed:3u>", "wy", "D"},
			{"$<line_date_mailed:3u>", "wp", "D"},
			{"$<segment_fund_id:3u>", "wq", "D"},
			{"$<segment_holding_code:3u>", "wr", "D"},
			{"$<segment_prepay:3u>", "w7", "D"},
			{"$<segment_receiving:3u>", "w8", "D"},
			{"$<segment_loading:3u>", "w9", "D"},
			{"$<session:3u>", "yz", "S"},
			{"$<line_enter_parts_in_set:3u>", "yx", "D"},
			{"$<line_sub_period:3u>", "yi", "D"},
			{"$<line_renew_date:3u>", "yh", "D"},
			{"$<addfirstline:3u>", "we", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<view_order_report_helper:3u>", "xw", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"1024", "$<produce_order_report_property>"}};
	}
}
