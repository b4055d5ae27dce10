package Screens.workflows.Anywherewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The connection to the main server that OfflineConnectWizard makes: the server's host name (sk)
 * and application id (nk) it stores on Connect and blanks on Disconnect.
 */
public class OfflineConnectionScreen extends BasicScreen {

	protected void drawScreen() {
		GroupBoxUnit server_box = createGroupBox(" Main Server ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(server_box, LEFT);
		addGroupBox(server_box);
		addLabeledComponentToGroupBox(server_box, "Host Name:", LEFT, null, "sk", new ReadFieldUnit(30));
		newlineToGroupBox(server_box);
		addLabeledComponentToGroupBox(server_box, "Application ID:", LEFT, null, "nk", new ReadFieldUnit(30));
		newlineToGroupBox(server_box);
	}
}
