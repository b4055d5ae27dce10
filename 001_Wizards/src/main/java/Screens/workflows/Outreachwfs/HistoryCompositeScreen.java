package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.HistoryDef;

import com.velsanix.platform.dataspace.DataList;

/**
 * The history screen: the user lookup, then the history folder of the user found: the user (UO,
 * UA) and either the user's histories ("HistoryList", wx marks them all) or, once one is selected
 * or while a history is created, the history record: the item (its id NQ or call number IQ, its
 * title IS), the interest it was suggested for (vc), the status (v1: select, reject or unselect),
 * and whether it repeats (v2) after how many days (v3).
 */
public class HistoryCompositeScreen extends OutreachUserScreen {

	/**
	 * The columns of a list of histories.
	 */
	public static final String[][] HISTORY_COLUMNS = {{"NQ", "$<item_id:u>"}, {"IS", "$<title:u>"},
		{"vc", "$<interest:u>"}, {"v1", "$<status:u>"}, {"v3", "$<interval_days:u>"}};

	private DataList selectedEntry = null;

	/**
	 * The history shown; null shows the list of histories.
	 */
	public void setSelectedEntry(DataList entry) {
		selectedEntry = entry;
	}

	protected void drawRecord(OutreachRows r) {
		if (selectedEntry == null && isListPresent("HistoryList")) {
			r.userRead();
			r.marked("HistoryList", "wx", HISTORY_COLUMNS);
			return;
		}
		// Creating, the user is typed in (the state's next step looks it up).
		if (state.getClass().getSimpleName().startsWith("Create"))
			r.user("UO");
		else
			r.userRead();
		r.group(" $<history:u> ");
		r.field("$<item_id:3u>", "NQ", 20);
		r.field("$<call_number:3u>", "IQ", 30);
		r.read("$<title:3u>", "IS", 60);
		r.read("$<interest:3u>", "vc", 40);
		r.policy("$<status:3u>", "v1", HistoryDef.VERIFYSELECTED);
		r.check("$<repeat>", "v2");
		r.field("$<interval_days:3u>", "v3", 6);
	}
}
