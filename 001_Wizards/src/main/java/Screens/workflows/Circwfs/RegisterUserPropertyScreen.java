package Screens.workflows.Circwfs;

/**
 * The properties of RegisterUserHelperProperty (when helper) and of RegisterUserProperty; the
 * duplicate search criteria (co) are the lookup policies ticked in the list the state fills (l1).
 */
public class RegisterUserPropertyScreen extends CircPropertyScreen {

	private boolean helper = false;

	public RegisterUserPropertyScreen() {
	}

	public RegisterUserPropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows rows) {
		if (helper) {
			if (folder == 1) {
				rows.check("$<userreg_useautoid_ns>", "wa");
				rows.check("$<userreg_addresses_ft>", "wg");
				rows.check("$<userreg_privilege_ft>", "we");
				rows.check("$<userreg_extended_ft>", "wh");
				rows.check("$<userreg_demographics_ft>", "wf");
				rows.check("$<userreg_acntbility_ft>", "wi");
				rows.check("$<userreg_outreach_ft>", "wz");
				rows.check("$<userreg_usergroups_ft>", "yd");
				rows.wizardEnd("zm", new String[][] {{"zn", "$<return_to_task:u>"}, {"zo", "$<review_user:u>"},
					{"zp", "$<change_again:u>"}, {"wc", "$<clone_user:u>"}},
					"zr", "$<return_to_task:u>;WIZTASK|$<review_user:u>;REVIEW");
				rows.check("$<search_dupl_none>", "cm");
				criteria(rows);
			} else if (folder == 2) {
				rows.verify("$<userreg_libr_d>", "ws", "*LIBR");
				rows.verify("$<userreg_userprof_d>", "wn", "*UPRF");
				rows.verify("$<userreg_userlocn_d>", "wd", "*LOCN");
				rows.verify("$<userreg_useraccs_d>", "wt", "*UACS");
				rows.verify("$<userreg_userenvn_d>", "wu", "*ENVN");
				rows.write("$<userreg_usraddrflg_d>", "wb", 20);
				rows.write("$<userreg_usercat1_d>", "wo", 20);
				rows.write("$<userreg_usercat2_d>", "wp", 20);
				rows.write("$<userreg_usercat3_d>", "ww", 20);
				rows.write("$<userreg_usercat4_d>", "ya", 20);
				rows.write("$<userreg_usercat5_d>", "yb", 20);
				rows.write("$<userreg_userdept_d>", "wq", 20);
				rows.write("$<userreg_userbyr_d>", "wr", 20);
				rows.write("$<userreg_usrclrnce_d>", "wj", 20);
				rows.write("$<userreg_outrchroute_d>", "wx", 20);
				rows.write("$<userreg_outrchnum_d>", "wm", 20);
				rows.write("$<userreg_usrrtgflg_d>", "wk", 20);
				rows.write("$<userreg_outrchusr_d>", "wl", 20);
				rows.verify("$<userreg_rspb_d>", "ye", "*RSPB");
				rows.verify("$<userreg_language_d>", "w1", "*LANG");
				rows.write("$<userreg_idprefix_d>", "wy", 20);
			}
		} else {
			if (folder == 1) {
				rows.check("$<useautoid_ns>", "wa");
				rows.check("$<addresses_ft>", "wg");
				rows.check("$<privilege_ft>", "we");
				rows.check("$<extended_ft>", "wh");
				rows.check("$<demographics_ft>", "wf");
				rows.check("$<acntbility_ft>", "wi");
				rows.check("$<search_dupl_none>", "cm");
				criteria(rows);
				rows.check("$<outreach_ft>", "wz");
				rows.check("$<outreachint_ft>", "wv");
				rows.check("$<usergroups_ft>", "yd");
				rows.wizardEnd("zm", new String[][] {{"zn", "$<another_user:u>"}, {"zp", "$<change_again:u>"}, {"zo", "$<clone_user:u>"}, {"zq", "$<nsbutton_close:u>"}},
					"zr", "$<another_user:u>;ANOTHER|$<nsbutton_close:u>;CLOSE");
				rows.check("$<cloneuser_ns>", "wc");
			} else if (folder == 2) {
				rows.write("$<patron_d>", "gw", 20);
				rows.verify("$<libr_d>", "ws", "*LIBR");
				rows.verify("$<profile_d>", "wn", "*UPRF");
				rows.verify("$<locn_d>", "wd", "*LOCN");
				rows.verify("$<accs_d>", "wt", "*UACS");
				rows.verify("$<envn_d>", "wu", "*ENVN");
				rows.write("$<chg_hist_rule_d>", "yc", 20);
				rows.write("$<addrflg_d>", "wb", 20);
				rows.write("$<cat1_d>", "wo", 20);
				rows.write("$<cat2_d>", "wp", 20);
				rows.write("$<cat3_d>", "ww", 20);
				rows.write("$<cat4_d>", "ya", 20);
				rows.write("$<cat5_d>", "yb", 20);
				rows.write("$<dept_d>", "wq", 20);
				rows.write("$<year_d>", "wr", 20);
				rows.write("$<clrnce_d>", "wj", 20);
				rows.write("$<outrchroute_d>", "wx", 20);
				rows.verify("$<rspb_d>", "ye", "*RSPB");
				rows.write("$<outrchnum_d>", "wm", 20);
				rows.verify("$<language_d>", "w1", "*LANG");
				rows.write("$<idprefix_d>", "wy", 20);
				rows.write("$<routflg_d>", "wk", 20);
				rows.write("$<outrchusr_d>", "wl", 20);
			} else if (folder == 3) {
				rows.helper("$<printusercard_h>", "yf", 1);
				rows.helper("$<idmanager_h>", "ym", 0);
			}
		}
	}

	/**
	 * The lookup policies (l1, description zw) that can be ticked (zv) as duplicate search criteria.
	 */
	private void criteria(CircRows rows) {
		if (isListPresent("l1"))
			rows.table("l1", "zv", new String[] {"zw"}, new String[] {"$<search_dupl_criteria>"});
	}
}
