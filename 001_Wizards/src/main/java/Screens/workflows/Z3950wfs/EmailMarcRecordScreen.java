package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The address a record is e-mailed to ("FL").
 */
public class EmailMarcRecordScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<email_address:3u>", "FL", 60);
	}
}
