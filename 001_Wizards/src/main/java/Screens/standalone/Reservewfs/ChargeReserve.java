package Screens.standalone.Reservewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The first screen of the offline reserve check out: the user (UO) and an optional due date (CF)
 * that ChargeReserveWizard reads before the items are scanned.
 */
public class ChargeReserve extends BasicScreen {

	protected void drawScreen() {
		GroupBoxUnit entry_box = createGroupBox(null, 3);
		setAnchorGroupBox(entry_box, 17);
		addGroupBox(entry_box);

		addLabeledComponentToGroupBox(entry_box, "$<userID:3u>", 17, null, "UO",
			new WriteFieldUnit(20, 20));
		newlineToGroupBox(entry_box);
		addLabeledComponentToGroupBox(entry_box, "$<alt_due_date:3u>", 17, null, "CF",
			new WriteFieldUnit(12, 12));
	}
}
