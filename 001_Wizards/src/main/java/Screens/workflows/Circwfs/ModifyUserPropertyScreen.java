package Screens.workflows.Circwfs;

/**
 * The properties of ModifyUserProperty.
 */
public class ModifyUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<demog_ft>", "wn");
			rows.check("$<addr_ft>", "wq");
			rows.check("$<acnt_ft>", "wp");
			rows.check("$<exten_ft>", "ws");
			rows.check("$<priv_ft>", "wr");
			rows.check("$<profile_auto_priv>", "wy");
			rows.check("$<web_auth_id>", "wz");
			rows.check("$<wizend_ext_priv>", "we");
			rows.check("$<orch_ft>", "wu");
			rows.check("$<orint_ft>", "d6");
			rows.check("$<orhist_ft>", "d7");
			rows.check("$<usergroups_ft>", "w0");
			rows.check("$<responsibility_ft>", "zd");
			rows.wizardEnd("zm", new String[][] {{"zn", "$<another_user:u>"}, {"zp", "$<change_again:u>"}, {"zq", "$<nsbutton_close:u>"}},
				"zr", "$<another_user:u>;ANOTHER|$<nsbutton_close:u>;CLOSE");
			rows.check("$<lookup_first>", "zl");
		} else if (folder == 3) {
			rows.helper("$<userlookup_h>", "wm", 1);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<remusersgrp_h>", "ya", 0);
			rows.helper("$<printusercard_h>", "yb", 3);
			rows.helper("$<idmanager_h>", "yc", 0);
		}
	}
}

