package Screens.workflows.Orderwfs;

/**
 * The add ordered items properties (AddOrderedItemsPropertyState), with the buttons of its helpers' properties.
 */
public class AddOrderedItemsPropertyScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<receive:3u>", "yg", "S", "1"},
			{"$<edit_itemids:3u>", "yc", "S", "1"},
			{"$<disposeitems:3u>", "wu", "S", "1"},
			{"$<label:3u>", "yr", "S", "1"},
			{"$<directprt:3u>", "yq", "S", "1"},
			{"$<lkup:3u>", "wt", "D", "2"},
			{"$<lkup_type:3u>", "ws", "D", "2"},
			{"$<lkup_libr:3u>", "yj", "D", "2"},
			{"$<extinfo:3u>", "wp", "D", "2"},
			{"$<acq_libr:3u>", "wx", "D", "2"},
			{"$<date_received:3u>", "wc", "D", "2"},
			{"$<show_bib_desc_helper:3u>", "wm", "S", "3"},
			{"$<show_find_hldc_helper:3u>", "w4", "S", "3"},
			{"$<show_global_copy_edit_helper:3u>", "zx", "S", "3"},
			{"$<show_modify_title_helper:3u>", "xy", "S", "3"},
			{"$<show_list_the_catalog_helper:3u>", "xz", "S", "3"},
			{"$<spinelabel_preview:3u>", "xu", "S", "3"},
			{"$<spinelabel:3u>", "xv", "S", "3"}};
	}

	protected String[][] getButtons() {
		return new String[][] {{"256", "$<modify_title_helper_property>"}, {"128", "$<global_copy_edit_helper_property>"}};
	}
}
