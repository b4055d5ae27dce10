package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The override of a blocked user group: the group (P2), its status (4s) and the override
 * password (OC).
 */
public class UGRPBlockedOverrideScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<usergroup:3c>", "P2", 20);
		r.read("$<status:3u>", "4s", 20);
		r.row("$<override:3u>", "OC", new PasswordFieldUnit(16, 16));
	}
}
