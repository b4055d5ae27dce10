package Screens.workflows.Circwfs;

/**
 * The add brief title properties, of the wizard and of its helper. Behavior: automatic item ids
 * (wm), the ISBN/ISSN replace dialog (wl), which item fields the user may change (wc call number,
 * wizard only; wd library, we item type, wf home location, wg item id, wh and wi item
 * categories) and, for the wizard, the wizard end (zm, zn, zp, zq, zr). Defaults: format (wn),
 * template (wv) and its entries (wx), title shadowed (wu), library (wz), item type (wo), home
 * location (wp), categories (wq, wr), permanent (ws), circulate (wt) and, for the helper,
 * create a copy (ww).
 */
public class AddBriefTitleHelperPropertyScreen extends CircPropertyScreen {

	private boolean helper;

	public AddBriefTitleHelperPropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<auto_generate_item_id>", "wm");
			r.check("$<display_isxn_dialog>", "wl");
			r.group(" $<allow_changes_to> ");
			if (!helper)
				r.check("$<call_number:u>", "wc");
			r.check("$<library:u>", "wd");
			r.check("$<item_type:u>", "we");
			r.check("$<home_location:u>", "wf");
			r.check("$<item_id:u>", "wg");
			r.check("$<item_cat1:u>", "wh");
			r.check("$<item_cat2:u>", "wi");
			if (!helper)
				r.wizardEnd("zm", new String[][] {{"zn", "$<add_another_title>"},
					{"zp", "$<modify_this_title>"}, {"zq", "$<nsbutton_close:u>"}}, "zr",
					"$<add_another_title>;ANOTHER|$<nsbutton_close:u>;CLOSE");
		} else {
			r.verify("$<format:3u>", "wn", "*FORM");
			r.write("$<template:3u>", "wv", 20);
			r.write("$<template_entries:3u>", "wx", 40);
			r.verify("$<library:3u>", "wz", "*LIBR");
			r.verify("$<item_type:3u>", "wo", "*ITYP");
			r.verify("$<home_location:3u>", "wp", "*LOCN");
			r.verify("$<item_cat1:3u>", "wq", "*ICT1");
			r.verify("$<item_cat2:3u>", "wr", "*ICT2");
			r.check("$<title_shadowed>", "wu");
			r.check("$<permanent>", "ws");
			r.check("$<circulate>", "wt");
			if (helper)
				r.check("$<create_copy>", "ww");
		}
	}
}
