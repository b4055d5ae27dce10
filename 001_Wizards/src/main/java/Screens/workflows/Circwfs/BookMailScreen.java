package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The book mail screen: the shipping package (J1, AUTO makes a new one), the user it goes to
 * (UO, name UA), the item to put in it (NQ, button 508 takes the current item, call number IQ)
 * and the items packed ("LB": item NQ, title IS, call number IQ).
 */
public class BookMailScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<shipping_package:3u>", "J1", 20);
		addWriteRow(box, "$<userID:3u>", "UO", 20);
		addLabeledComponentToGroupBox(box, "$<user_name:3u>", LEFT, null, "UA", new ReadFieldUnit(40));
		newlineToGroupBox(box);
		addWriteRow(box, "$<itemID:3u>", "NQ", 20);
		addButton(createButtonInGroupBox(box, 508, "$<current_item:u>"));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<call_number:3u>", LEFT, null, "IQ", new ReadFieldUnit(30));

		newline();
		TableUnit table = createTable("LB", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "IS", "$<title:u>", 0, false);
		addColumnTable(table, "IQ", "$<call_number:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
