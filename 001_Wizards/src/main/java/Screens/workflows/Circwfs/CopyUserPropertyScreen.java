package Screens.workflows.Circwfs;

/**
 * The copy user properties. Behavior: copy the extended information (wf), the new user id
 * generated (wt), the wizard end (zm; zn another, zp change, zq close; zr).
 * Helpers: display user (wd), lookup user (wm, button 1) and look up first (zl), print user card
 * (ya, button 3), user id manager (ym).
 */
public class CopyUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<extended_information>", "wf");
			r.check("$<auto_generate_id>", "wt");
			r.wizardEnd("zm", new String[][] {{"zn", "$<clone_copy_this_user_to_another>"},
				{"zp", "$<make_more_changes>"}, {"zq", "$<nsbutton_close:u>"}}, "zr",
				"$<clone_copy_this_user_to_another>;ANOTHER|$<nsbutton_close:u>;CLOSE");
		} else {
			r.helper("$<display_user_helper>", "wd", 0);
			r.helper("$<lookup_user_helper>", "wm", 1);
			r.check("$<lookup_first>", "zl");
			r.helper("$<print_user_card_helper>", "ya", 3);
			r.helper("$<user_id_manager_helper>", "ym", 0);
		}
	}
}
