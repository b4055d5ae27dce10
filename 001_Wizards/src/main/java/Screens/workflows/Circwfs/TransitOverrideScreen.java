package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The override a transit needs: the item (NQ), the server's message (MA) and the operator
 * override (Ob), which the state checks as an operator id.
 */
public class TransitOverrideScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<message:3u>", "MA", 60);
		r.row("$<override:3u>", "Ob", new PasswordFieldUnit(16, 16));
	}
}
