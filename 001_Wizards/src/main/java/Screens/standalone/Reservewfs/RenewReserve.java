package Screens.standalone.Reservewfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The offline reserve renew screen: the item (NQ), the reserve desk (RJ) and an optional due date
 * (CF) that RenewReserveWizard reads, and the items renewed so far ("LT": NQ, CF, RJ).
 */
public class RenewReserve extends RowScreen {

	protected void drawScreen() {
		// An empty desk starts from the default desk of the reserve renew property.
		if (missingRequiredSimpleData("RJ"))
			setSimpleData("RJ", getProperty("PROP_STAND_RESERVE_DESK_POLICY"));

		GroupBoxUnit entry_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(entry_box, LEFT);
		addGroupBox(entry_box);

		addWriteRow(entry_box, "$<itemID:3u>", "NQ", 20);
		addLabeledComponentToGroupBox(entry_box, "$<RESERVE_DESK_DESC:3u>", LEFT, null, "RJ",
			new VerifyFieldUnit(stack, "*RSRV", 16));
		newlineToGroupBox(entry_box);
		addWriteRow(entry_box, "$<alt_due_date:3u>", "CF", 12);

		newline();

		TableUnit item_table = createTable("LT", 0);
		// -1 keeps the entries in list order instead of sorting them.
		sortTable(item_table, true, -1);
		addColumnTable(item_table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(item_table, "CF", "$<date_due_cs>", 0, false);
		addColumnTable(item_table, "RJ", "$<RESERVE_DESK_DESC_cs>", 0, false);
		setExpandableTable(item_table);
		addTable(item_table);
	}
}
