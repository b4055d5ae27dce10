package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.InterestDef;

/**
 * The interest property screen. Create: the new interest's defaults (active wb, repeat wc, rank
 * wd, interval days we, language wf, item type wg, item categories wh and wl, keyword index wi,
 * format wj, location wk, sort rule wm, number requested wp), whether it is made manually, from
 * templates or as the user picks (wn) with every template selected (wo), the register new user
 * (wz, button 1) and display interests (wq) helpers, and whether an outreach record may be created
 * (wr). Display and modify: the interests shown (wa), whether an outreach record (wg) or an
 * interest (wx) may be created, the lost card helper (wz). Remove: the interests shown (wa), all
 * selected (wb), the lost card helper (wz). Search: the library searched (wa), the status the
 * suggestions take (wb), the lost card helper (wz). All: the user lookup's index (cn) and library
 * (wy).
 */
public class InterestPropertyScreen extends OutreachPropertyRows {

	protected String[][][] getRows(String stateName) {
		String[][] rows;
		if (stateName.startsWith("Create"))
			return new String[][][] {{
				{"1", "R", "$<create_interest:3u>", "wn",
					"$<let_user_choose>;S|$<manually>;M|$<via_template>;T"},
				{"1", "S", "$<select_all_templates>", "wo"},
				{"1", "S", "$<create_outreach>", "wr"},
				{"3", "H", "$<circ_ckout_wfsl2_balloon>", "wz", "1"},
				{"3", "S", "$<orch_icre_wfsl_balloon>", "wq"}}, lookup("wy"),
				interestDefaults(InterestDef.VERIFY_KIND, InterestDef.VERIFYLOOKUPSORTENTRIES)};
		if (stateName.startsWith("Search"))
			rows = new String[][] {
				{"2", "V", "$<library:3u>", "wa", "*LIBR"},
				{"2", "R", "$<action:3u>", "wb", InterestDef.ACTION},
				{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wz"}};
		else if (stateName.startsWith("Delete"))
			rows = new String[][] {
				{"2", "R", "$<display:3u>", "wa", InterestDef.DSIPLAY},
				{"1", "S", "$<select_all>", "wb"},
				{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wz"}};
		else
			rows = new String[][] {
				{"2", "R", "$<display:3u>", "wa", InterestDef.DSIPLAY},
				{"1", "S", "$<create_outreach>", "wg"},
				{"1", "S", "$<create_interest>", "wx"},
				{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wz"}};
		return new String[][][] {rows, lookup("wy")};
	}
}
