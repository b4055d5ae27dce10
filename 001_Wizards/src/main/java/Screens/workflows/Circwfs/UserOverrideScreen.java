package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The override of a user block: the user (UO, UA), the server's message (MA) and the override
 * password in the override datacode given (OC for a blocked user, OW for a booking limit).
 */
public class UserOverrideScreen extends CircScreen {

	private String overrideDatacode;

	public UserOverrideScreen(String overrideDatacode) {
		this.overrideDatacode = overrideDatacode;
	}

	/**
	 * The datacode the override password is entered in.
	 */
	public String getOverrideDatacode() {
		return overrideDatacode;
	}

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<message:3u>", "MA", 60);
		r.row("$<override:3u>", overrideDatacode, new PasswordFieldUnit(16, 16));
	}
}
