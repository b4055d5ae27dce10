package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The property file screen of LoadProperty: the name of the site property file (q0) that is
 * downloaded from the server's Properties directory and loaded.
 */
public class LoadPropertyScreen extends RowScreen {

	protected GroupBoxUnit file_box;

	protected void drawScreen() {
		file_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(file_box, LEFT);
		addGroupBox(file_box);
		addWriteRow(file_box, "$<property_file:3u>", "q0", 30);
	}
}
