package Screens.standalone.Reservewfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The first screen of the offline reserve check out: the user (UO) and an optional due date (CF)
 * that ChargeReserveWizard reads before the items are scanned.
 */
public class ChargeReserve extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit entry_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(entry_box, LEFT);
		addGroupBox(entry_box);

		addWriteRow(entry_box, "$<userID:3u>", "UO", 20);
		addWriteRow(entry_box, "$<alt_due_date:3u>", "CF", 12);
	}
}
