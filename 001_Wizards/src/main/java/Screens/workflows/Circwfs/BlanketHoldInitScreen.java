package Screens.workflows.Circwfs;

import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The blanket hold to add the items to: NEW or one of the user's blanket holds (HV, picked from
 * the choices the state builds), with its expiration (h1) and copies needed (h2).
 */
public class BlanketHoldInitScreen extends CircScreen {

	private String choices;

	public BlanketHoldInitScreen(String choices) {
		this.choices = choices;
	}

	protected void drawRows(TableRows r) {
		r.row("$<blanket_hold_key:3u>", "HV", new VerifyFieldUnit(stack, choices, 16));
		r.write("$<expiration_date:3u>", "h1", 12);
		r.write("$<copies_needed:3u>", "h2", 4);
	}
}
