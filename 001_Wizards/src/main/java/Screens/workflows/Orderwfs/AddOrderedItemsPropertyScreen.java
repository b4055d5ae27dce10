package Screens.workflows.Orderwfs;

/**
 * The add ordered items properties (AddOrderedItemsPropertyState), with the buttons of its helpers' properties.
 */
public class AddOrderedItemsPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<receive:3u>", "yg", "S"},
			{"$<edit_itemids:3u>", "yc", "S"},
			{"$<disposeitems:3u>", "wu", "S"},
			{"$<label:3u>", "yr", "S"},
			{"$<directprt:3u>", "yq", "S"},
			{"$<lkup:3u>", "wt", "D"},
			{"$<lkup_type:3u>", "ws", "D"},
			{"$<lkup_libr:3u>", "yj", "D"},
			{"$<extinfo:3u>", "wp", "D"},
			{"$<acq_libr:3u>", "wx", "D"},
			{"$<date_received:3u>", "wc", "D"},
			{"$<show_bib_desc_helper:3u>", "wm", "S"},
			{"$<show_find_hldc_helper:3u>", "w4", "S"},
			{"$<show_global_copy_edit_helper:3u>", "zx", "S"},
			{"$<show_modify_title_helper:3u>", "xy", "S"},
			{"$<show_list_the_catalog_helper:3u>", "xz", "S"},
			{"$<spinelabel_preview:3u>", "xu", "S"},
			{"$<spinelabel:3u>", "xv", "S"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"256", "$<modify_title_helper_property>"}, {"128", "$<global_copy_edit_helper_property>"}};
	}
}
