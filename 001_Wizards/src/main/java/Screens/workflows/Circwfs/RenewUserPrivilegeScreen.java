package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The renew privilege screen: the user (UO; read only as a helper, with the current user button
 * 507 otherwise), the user's profile (PE) and privilege expiry (UQ), and the renewal: the
 * normal privilege of the profile (wf Y), or else until the date given (wd) with the override
 * (OB) it needs.
 */
public class RenewUserPrivilegeScreen extends CompositeScreen {

	private boolean helper;

	public RenewUserPrivilegeScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				if (helper)
					userRead();
				else {
					user("UO");
					button(507, "$<current_user:u>");
				}
				read("$<profile:3u>", "PE", 20);
				read("$<privilege_expires:3u>", "UQ", 20);
				group(" $<renew_privilege:u> ");
				check("$<normal_privilege:u>", "wf");
				write("$<privilege_expires_on:3u>", "wd", 16);
				write("$<override:3u>", "OB", 20);
			}
		});
	}
}
