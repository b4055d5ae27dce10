package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The lookup shipping package screen: the tracking number (J1) or the deferred date (J4), the
 * search button (50), and the packages found ("ls": tracking number J1, user UO, status J2,
 * deferred date J4).
 */
public class LookupShippingPackageScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<tracking_number:3u>", "J1", 20);
		addWriteRow(box, "$<deferred_date:3u>", "J4", 12);
		addButton(createButtonInGroupBox(box, 50, "$<search:u>"));

		newline();
		TableUnit table = createTable("ls", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "J1", "$<tracking_number:u>", 0, false);
		addColumnTable(table, "UO", "$<userID_cs>", 0, false);
		addColumnTable(table, "J2", "$<status:u>", 0, false);
		addColumnTable(table, "J4", "$<deferred_date:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
