package Screens.workflows.Circwfs;

/**
 * The properties of UserLostCardProperty.
 */
public class UserLostCardPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<lookup_first>", "zl");
			rows.check("$<acnt_d>", "wn");
			rows.check("$<addr_d>", "wf");
			rows.check("$<booking_d>", "wr");
			rows.check("$<extninfo_d>", "wj");
			rows.check("$<routing_d>", "ws");
			rows.check("$<bills_d>", "DD");
			rows.verify("$<dspbill_librval>", "BS", DisplayUserPropertyScreen.ALL_LIBRARIES);
			rows.check("$<charges_d>", "DF");
			rows.verify("$<dspchg_librval>", "dM", DisplayUserPropertyScreen.ALL_LIBRARIES);
			rows.check("$<dspchgown>", "dJ");
			rows.check("$<holds_d>", "DG");
			rows.verify("$<dsphld_librval>", "HR", DisplayUserPropertyScreen.ALL_LIBRARIES);
			rows.check("$<dsphldtype>", "HS");
			rows.verify("$<dspbkg_librval>", "bh", DisplayUserPropertyScreen.ALL_LIBRARIES);
			rows.check("$<orch_ft>", "d8");
			rows.check("$<orint_d>", "d6");
			rows.check("$<orhist_d>", "d7");
			rows.verify("$<orchuser_librval>", "vR", "*LIBR");
			rows.wizardEnd("zm", new String[][] {{"zn", "$<another_user:u>"}, {"zq", "$<nsbutton_close:u>"}},
				"zr", "$<another_user:u>;ANOTHER|$<nsbutton_close:u>;CLOSE");
		} else if (folder == 3) {
			rows.helper("$<userlookup_h>", "wm", 1);
		}
	}
}

