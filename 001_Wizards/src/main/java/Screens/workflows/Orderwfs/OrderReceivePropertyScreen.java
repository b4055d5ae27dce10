package Screens.workflows.Orderwfs;

/**
 * The receive order properties (OrderReceivePropertyState), with the buttons of its helpers' properties.
 */
public class OrderReceivePropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<autoclaim_unrcvd_copies:3u>", "w8", "D", "2"},
			{"$<show_mod_order_button:3u>", "w9", "S", "1"},
			{"$<date_received:3u>", "wc", "D", "2"},
			{"$<autogen_packlist_num:3u>", "w3", "D", "2"},
			{"$<autodist_partial_rcvd_ordlins:3u>", "w6", "D", "2"},
			{"$<def_val_num_copy_rcvd:3u>", "w7", "D", "2"},
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkup_type:3u>", "ws", "D", "2"},
			{"$<lkup_lib:3u>", "yj", "D", "2"},
			{"$<orderline_ext_info_filter:3u>", "wd", "D", "2"},
			{"$<order_ext_info_filter:3u>", "we", "D", "2"},
			{"$<interface:3u>", "wy", "D", "1"},
			{"$<setdateloaded:3u>", "wj", "D", "2"},
			{"$<show_bib_desc_helper:3u>", "wm", "S", "3"},
			{"$<show_mod_order_helper:3u>", "wl", "S", "3"},
			{"$<show_addinvoice_helper:3u>", "wn", "S", "3"},
			{"$<show_addinvlines_helper:3u>", "wz", "S", "3"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"64", "$<add_invoicelines_helper_property_state>"}, {"32", "$<add_invoice_helper_property_state>"}, {"1", "$<bibliographic_description_helper_property>"}};
	}
}
