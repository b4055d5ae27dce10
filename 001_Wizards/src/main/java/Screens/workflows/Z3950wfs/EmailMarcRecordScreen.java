package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The e-mail a record is sent by: the address ("FL") and the name of the mail file ("FA").
 */
public class EmailMarcRecordScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<email_address:3u>", "FL", 60);
		addWriteRow(box, "$<file_name:3u>", "FA", 30);
	}
}
