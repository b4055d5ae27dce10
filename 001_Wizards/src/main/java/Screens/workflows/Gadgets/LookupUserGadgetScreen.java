package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The user lookup of a field: the search criterion ("wb"), the search text ("wa") and library
 * ("UM"), the search button (screen button 50), and the users found ("LA"); the user picked is
 * given back by user ID.
 */
public class LookupUserGadgetScreen extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addVerifyRow("$<search_type:3u>", "wb",
			"FLOW:Wizards.workflows.Verifywfs.UserLookupSearchCriteria", 20);
		addWriteRow("$<expression:3u>", "wa", 40);
		addVerifyRow("$<library:3u>", "UM", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR", 15);
		addButtonRow(50, "$<search:u>");
		newline();
		TableUnit table = createTable("LA", 0);
		sortTable(table, true, -1);
		retainFocusTable(table, true);
		addColumnTable(table, "UO", "$<user_id:u>", 0, false);
		addColumnTable(table, "UA", "$<name:u>", 0, false);
		addColumnTable(table, "UM", "$<library:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	protected Object getGadgetReturnData() {
		DataList user = getSelected("LA");
		return user == null ? null : getEntryData(user, "UO");
	}
}
