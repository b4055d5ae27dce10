package Screens.standalone.Reservewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The item screen of the offline reserve check out: the item (NQ) that ChargeReserveWizard reads,
 * and the items charged to the user so far ("LT": NQ, CF), in the order they were scanned.
 */
public class ChargeReserveList extends BasicScreen {

	protected void drawScreen() {
		GroupBoxUnit entry_box = createGroupBox(null, 3);
		setAnchorGroupBox(entry_box, 17);
		addGroupBox(entry_box);

		addLabeledComponentToGroupBox(entry_box, "$<itemID:3u>", 17, null, "NQ",
			new WriteFieldUnit(20, 20));

		newline();

		TableUnit item_table = createTable("LT", 0);
		// -1 keeps the entries in list order instead of sorting them.
		sortTable(item_table, true, -1);
		addColumnTable(item_table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(item_table, "CF", "$<date_due_cs>", 0, false);
		setExpandableTable(item_table);
		addTable(item_table);
	}
}
