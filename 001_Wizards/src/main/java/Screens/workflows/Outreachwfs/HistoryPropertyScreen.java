package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.HistoryDef;

/**
 * The history property screen. Create: the new history's status (wb), repeat (wc) and interval
 * days (wd), the lookup's index (we) and type (wf), whether an
 * outreach record may be created (wr), and the register new user (wz, button 1), item lookup
 * (wg, button 2) and user lookup (wm, button 4) helpers. Display and modify: the histories shown
 * (wa), whether a history (wx) or an outreach record (wg) may be created, the lost card helper
 * (wz). Remove: the histories shown (wa), all selected (wb), the lost card helper (wz). All: the
 * user lookup's index (cn) and library (wy).
 */
public class HistoryPropertyScreen extends OutreachPropertyRows {

	protected String[][][] getRows(String stateName) {
		String[][] rows;
		if (stateName.startsWith("Create"))
			rows = new String[][] {
				{"2", "V", "$<status:3u>", "wb", HistoryDef.VERIFYSELECTED},
				{"2", "S", "$<repeat>", "wc"},
				{"2", "D", "$<interval_days:3u>", "wd"},
				{"2", "D", "$<item_lookup_by:3u>", "we"},
				{"2", "D", "$<lookup_type:3u>", "wf"},
				{"1", "S", "$<create_outreach>", "wr"},
				{"3", "H", "$<circ_ckout_wfsl2_balloon>", "wz", "1"},
				{"3", "H", "$<item_lookup>", "wg", "2"},
				{"3", "H", "$<lookup_user>", "wm", "4"}};
		else if (stateName.startsWith("Delete"))
			rows = new String[][] {
				{"2", "R", "$<display:3u>", "wa", HistoryDef.DISPLAY_RADIO_BUTTON},
				{"1", "S", "$<select_all>", "wb"},
				{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wz"}};
		else
			rows = new String[][] {
				{"2", "R", "$<display:3u>", "wa", HistoryDef.DISPLAY_RADIO_BUTTON},
				{"1", "S", "$<create_history>", "wx"},
				{"1", "S", "$<create_outreach>", "wg"},
				{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wz"}};
		return new String[][][] {rows, lookup("wy")};
	}
}
