package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Clib;

/**
 * The check out screen: the user (UO, or the alternate id Uk where the system keys users by it;
 * button 507 takes the current user) and the name found (UA), the item (NQ, button 508 takes the
 * current item), and the items charged in this session, newest first
 * ("LQ": item NQ, title IS, call number IQ, due date CI, bill BI, message MA).
 */
public class CheckOutItemScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<userID:3u>", userIdCode(), 20);
		addButton(createButtonInGroupBox(box, 507, "$<current_user:u>"));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<user_name:3u>", LEFT, null, "UA", new ReadFieldUnit(40));
		newlineToGroupBox(box);
		addWriteRow(box, "$<itemID:3u>", "NQ", 20);
		addButton(createButtonInGroupBox(box, 508, "$<current_item:u>"));

		newline();
		TableUnit table = createTable("LQ", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "IS", "$<title:u>", 0, false);
		addColumnTable(table, "IQ", "$<call_number:u>", 0, false);
		addColumnTable(table, "CI", "$<date_due_cs>", 0, false);
		addColumnTable(table, "BI", "$<bills:u>", 0, false);
		addColumnTable(table, "MA", "$<message:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * The user id field the circulation states read: Uk when the system keys users by their
	 * alternate id, else UO.
	 */
	static String userIdCode() {
		if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
				&& Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y"))
			return "Uk";
		return "UO";
	}
}
