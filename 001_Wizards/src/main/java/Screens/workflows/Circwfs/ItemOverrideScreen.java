package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The override of an item exception: the item (NQ, title IS), the server's message (MA) and the
 * override password, in the override field of the exception (getOverrideCode): OR for 145, Ob
 * for 485, OG for 490, OO for 830, Of for 831, Oe for 252 and 18198 (the state checks the
 * override and cancel hold in Oe), OC for the others, as the check out screen focuses them.
 */
public class ItemOverrideScreen extends CircScreen {

	private int exception;

	public ItemOverrideScreen(int exception, int calledFrom) {
		this.exception = exception;
	}

	/**
	 * The datacode the override password is entered in.
	 */
	public String getOverrideCode() {
		switch (exception) {
			case 145:
				return "OR";
			case 485:
				return "Ob";
			case 490:
				return "OG";
			case 830:
				return "OO";
			case 831:
				return "Of";
			case 252:
			case 18198:
				return "Oe";
			default:
				return "OC";
		}
	}

	/**
	 * Every exception the state opens this screen for takes the override password.
	 */
	public boolean getNotImplemented() {
		return false;
	}

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IS", 50);
		r.read("$<message:3u>", "MA", 60);
		r.row("$<override:3u>", getOverrideCode(), new PasswordFieldUnit(16, 16));
	}
}
