package Screens.workflows.Orderwfs;

/**
 * The receive order properties (OrderReceivePropertyState), with the buttons of its helpers' properties.
 */
public class OrderReceivePropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<autoclaim_unrcvd_copies:3u>", "w8", "D"},
			{"$<show_mod_order_button:3u>", "w9", "S"},
			{"$<date_received:3u>", "wc", "D"},
			{"$<autogen_packlist_num:3u>", "w3", "D"},
			{"$<autodist_partial_rcvd_ordlins:3u>", "w6", "D"},
			{"$<def_val_num_copy_rcvd:3u>", "w7", "D"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_lib:3u>", "yj", "D"},
			{"$<orderline_ext_info_filter:3u>", "wd", "D"},
			{"$<order_ext_info_filter:3u>", "we", "D"},
			{"$<interface:3u>", "wy", "D"},
			{"$<setdateloaded:3u>", "wj", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<show_mod_order_helper:3u>", "wl", "S"},
			{"$<show_addinvoice_helper:3u>", "wn", "S"},
			{"$<show_addinvlines_helper:3u>", "wz", "S"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"64", "$<add_invoicelines_helper_property_state>"}, {"32", "$<add_invoice_helper_property_state>"}, {"1", "$<bibliographic_description_helper_property>"}};
	}
}
