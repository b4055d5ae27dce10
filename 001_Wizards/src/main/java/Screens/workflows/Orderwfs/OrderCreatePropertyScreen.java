package Screens.workflows.Orderwfs;

/**
 * The create order properties of the three kinds of order (1 firm, 2 dated, 3 recurring: the
 * OrderCreate*PropertyState that draws it), with the buttons of their helpers' properties.
 */
public class OrderCreatePropertyScreen extends OrderPropertyScreen {

	private static final String[][][] ROWS = {{
			{"$<auto_generate_id:3u>", "yg", "S"},
			{"$<use_qty_match_for_ordmap:3u>", "y1", "S"},
			{"$<allow_item_lookup:3u>", "yd", "D"},
			{"$<allow_get_item_from_search_source:3u>", "yb", "S"},
			{"$<allow_add_temp_title_flow:3u>", "ye", "S"},
			{"$<allow_skip_item_lookup:3u>", "y0", "S"},
			{"$<allow_ext_info_flow:3u>", "yy", "S"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<vendor_id:3u>", "wa", "D"},
			{"$<type:3u>", "wb", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<allow_line_date_mailed:3u>", "wy", "D"},
			{"$<date_mailed:3u>", "wd", "D"},
			{"$<line_num_copies:3u>", "wj", "D"},
			{"$<bib_entries:3u>", "wh", "D"},
			{"$<line_unit_price:3u>", "wg", "D"},
			{"$<line_discount:3u>", "wk", "D"},
			{"$<line_req_user_id:3u>", "wo", "D"},
			{"$<line_reqno:3u>", "wi", "D"},
			{"$<line_multi_parts:3u>", "wn", "D"},
			{"$<line_date_mailed:3u>", "wp", "D"},
			{"$<segment_fund_id:3u>", "wq", "D"},
			{"$<segment_holding_code:3u>", "wr", "D"},
			{"$<segment_prepay:3u>", "w7", "D"},
			{"$<segment_receiving:3u>", "w8", "D"},
			{"$<segment_loading:3u>", "w9", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<view_order_report_helper:3u>", "xw", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}}, {
			{"$<allow_add_temp_title_flow:3u>", "ye", "S"},
			{"$<allow_item_lookup:3u>", "yd", "D"},
			{"$<allow_get_item_from_search_source:3u>", "yb", "S"},
			{"$<allow_skip_item_lookup:3u>", "y0", "S"},
			{"$<auto_generate_id:3u>", "yg", "S"},
			{"$<use_qty_match_for_ordmap:3u>", "y1", "S"},
			{"$<allow_ext_info_flow:3u>", "yy", "S"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<bib_entries:3u>", "wh", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<date_mailed:3u>", "wd", "D"},
			{"$<allow_line_date_mailed:3u>", "wy", "D"},
			{"$<line_date_mailed:3u>", "wp", "D"},
			{"$<line_discount:3u>", "wk", "D"},
			{"$<line_multi_parts:3u>", "wn", "D"},
			{"$<line_num_copies:3u>", "wj", "D"},
			{"$<line_renew_date:3u>", "yh", "D"},
			{"$<line_req_user_id:3u>", "wo", "D"},
			{"$<line_reqno:3u>", "wi", "D"},
			{"$<line_sub_period:3u>", "yi", "D"},
			{"$<line_unit_price:3u>", "wg", "D"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<type:3u>", "wb", "D"},
			{"$<vendor_id:3u>", "wa", "D"},
			{"$<segment_fund_id:3u>", "wq", "D"},
			{"$<segment_holding_code:3u>", "wr", "D"},
			{"$<segment_loading:3u>", "w9", "D"},
			{"$<segment_prepay:3u>", "w7", "D"},
			{"$<segment_receiving:3u>", "w8", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<view_order_report_helper:3u>", "xw", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}}, {
			{"$<allow_add_temp_title_flow:3u>", "ye", "S"},
			{"$<allow_item_lookup:3u>", "yd", "D"},
			{"$<allow_get_item_from_search_source:3u>", "yb", "S"},
			{"$<allow_skip_item_lookup:3u>", "y0", "S"},
			{"$<auto_generate_id:3u>", "yg", "S"},
			{"$<use_qty_match_for_ordmap:3u>", "y1", "S"},
			{"$<allow_ext_info_flow:3u>", "yy", "S"},
			{"$<isxndialog:3u>", "zg", "S"},
			{"$<bib_entries:3u>", "wh", "D"},
			{"$<date_ready:3u>", "wc", "D"},
			{"$<date_mailed:3u>", "wd", "D"},
			{"$<allow_line_date_mailed:3u>", "wy", "D"},
			{"$<line_date_mailed:3u>", "wp", "D"},
			{"$<line_discount:3u>", "wk", "D"},
			{"$<line_multi_parts:3u>", "wn", "D"},
			{"$<line_num_copies:3u>", "wj", "D"},
			{"$<line_renew_date:3u>", "yh", "D"},
			{"$<line_req_user_id:3u>", "wo", "D"},
			{"$<line_reqno:3u>", "wi", "D"},
			{"$<line_sub_period:3u>", "yi", "D"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<type:3u>", "wb", "D"},
			{"$<vendor_id:3u>", "wa", "D"},
			{"$<segment_fund_id:3u>", "wq", "D"},
			{"$<segment_holding_code:3u>", "wr", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<order_report_helper:3u>", "xx", "S"},
			{"$<recalculate_helper:3u>", "zt", "S"}}};

	private static final String[][][] BUTTONS = {{{"1", "$<bibliographic_description_helper_property>"}, {"8", "$<add_temporary_title_property>"}, {"16", "$<z3950_helper_property>"}, {"1024", "$<produce_order_report_property>"}}, {{"1", "$<bibliographic_description_helper_property>"}, {"8", "$<add_temporary_title_property>"}, {"16", "$<z3950_helper_property>"}, {"1024", "$<produce_order_report_property>"}}, {{"1", "$<bibliographic_description_helper_property>"}}};

	private int kind;

	public OrderCreatePropertyScreen(int kind) {
		this.kind = kind;
	}

	protected String[][] getRows() {
		return ROWS[kind - 1];
	}

	protected String[][] getButtons() {
		return BUTTONS[kind - 1];
	}

	/**
	 * The state's three folders: a helper's row (and the buttons) on helpers, a Y/N choice or a
	 * lookup setting on behavior, a value on defaults.
	 */
	protected int folderOf(String[] row) {
		if (row == null || row[0].contains("helper"))
			return 3;
		return row[2].equals("S") || row[0].contains("lkup") || row[0].contains("lookup") ? 1 : 2;
	}
}
