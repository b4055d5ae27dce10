package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The check item status screen: the item (NQ) and the items checked so far ("lq": item NQ,
 * title IS, call number IQ, library IL, transit to nu), a row of which the state can open again.
 */
public class ItemStatusCheckScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<itemID:3u>", "NQ", 20);

		newline();
		TableUnit table = createTable("lq", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "IS", "$<title:u>", 0, false);
		addColumnTable(table, "IQ", "$<call_number:u>", 0, false);
		addColumnTable(table, "IL", "$<library:u>", 0, false);
		addColumnTable(table, "nu", "$<transit_to:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
