package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The override of a hold the server refused: the user (UO, UA), the item (NQ), the server's
 * message (MA) and the override password in the field of the refusal: Og for 230, OZ for 231,
 * OU for 444, ON for 447, OH for 722, OY for 753, OT for 774 and 17286, OC for the others.
 */
public class PlaceHoldWithOverrideScreen extends CircScreen {

	private int reason;

	public PlaceHoldWithOverrideScreen(int reason) {
		this.reason = reason;
	}

	private String overrideCode() {
		switch (reason) {
			case 230:
				return "Og";
			case 231:
				return "OZ";
			case 444:
				return "OU";
			case 447:
				return "ON";
			case 722:
				return "OH";
			case 753:
				return "OY";
			case 774:
			case 17286:
				return "OT";
			default:
				return "OC";
		}
	}

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<message:3u>", "MA", 60);
		r.row("$<override:3u>", overrideCode(), new PasswordFieldUnit(16, 16));
	}
}
