package Screens.workflows.Circwfs;

/**
 * The properties of UserClaimsReturnedProperty (when claimsReturned) and of UserChargesProperty.
 */
public class UserChargesPropertyScreen extends CircPropertyScreen {

	private boolean claimsReturned = false;

	public UserChargesPropertyScreen() {
	}

	public UserChargesPropertyScreen(boolean claimsReturned) {
		this.claimsReturned = claimsReturned;
	}

	protected void drawFolder(int folder, CircRows rows) {
		if (claimsReturned) {
			if (folder == 3) {
				rows.helper("$<userlookup_h>", "wm", 0);
				rows.helper("$<userdisp_h>", "wd", 0);
				rows.helper("$<lookup_first>", "zl", 0);
			}
		} else {
			if (folder == 3) {
				rows.helper("$<userlookup_h>", "wm", 1);
				rows.helper("$<userdisp_h>", "wd", 0);
				rows.helper("$<lookup_first>", "zl", 0);
			}
		}
	}
}
