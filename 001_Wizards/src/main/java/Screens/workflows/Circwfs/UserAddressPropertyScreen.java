package Screens.workflows.Circwfs;

/**
 * The properties of UserAddressHelperProperty (when helper) and of UserAddressProperty.
 */
public class UserAddressPropertyScreen extends CircPropertyScreen {

	private boolean helper;

	public UserAddressPropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows rows) {
		if (helper) {
			if (folder == 1) {
				rows.wizardEnd("zm", new String[][] {{"zn", "$<return_to_task:u>"}, {"zp", "$<make_more_changes:u>"}},
					"zr", "$<current_wizard_task:u>;CURRENT");
			} else if (folder == 3) {
				rows.helper("$<confaddr_userdisp_h>", "wd", 0);
			}
		} else {
			if (folder == 1) {
				rows.check("$<lookup_first>", "zl");
				rows.wizardEnd("zm", new String[][] {{"zn", "$<another_user:u>"}, {"zp", "$<change_again:u>"}, {"zq", "$<nsbutton_close:u>"}},
					"zr", "$<another_user:u>;ANOTHER|$<nsbutton_close:u>;CLOSE");
			} else if (folder == 3) {
				rows.helper("$<userlookup_h>", "wm", 1);
				rows.helper("$<userdisp_h>", "wd", 0);
				rows.helper("$<printusercard_h>", "ya", 3);
			}
		}
	}
}
