package Screens.workflows.Circwfs;

/**
 * The properties of RenewPrivilegeHelperProperty (when helper) and of RenewPrivilegeProperty.
 */
public class RenewPrivilegePropertyScreen extends CircPropertyScreen {

	private boolean helper;

	public RenewPrivilegePropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows rows) {
		if (helper) {
			if (folder == 2) {
				rows.verify("$<userpriv_payment_type>", "BE", "*PTYP");
				rows.verify("$<userpriv_credit_reason>", "z2", "*CRSN");
				rows.write("$<userpriv_normpriv_d>", "wo", 20);
			} else if (folder == 3) {
				rows.helper("$<userpriv_userdisp_h>", "we", 2);
			}
		} else {
			if (folder == 1) {
				rows.check("$<lookup_first>", "zl");
				rows.check("$<another_user:u>", "zn");
				rows.check("$<change_again:u>", "zp");
				rows.check("$<nsbutton_close:u>", "zq");
			} else if (folder == 2) {
				rows.verify("$<payment_type>", "BE", "*PTYP");
				rows.verify("$<credit_reason>", "z2", "*CRSN");
				rows.write("$<normpriv_d>", "wo", 20);
			} else if (folder == 3) {
				rows.helper("$<userdisp_h>", "we", 0);
				rows.helper("$<userlookup_h>", "wm", 1);
			}
		}
	}
}
