package Screens.workflows.Circwfs;

/**
 * The summary after removing holds: the hold list ("LD"), the removed ones selected, with the
 * server's message of each.
 */
public class ConfirmHoldRemovedScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.table("LD", DisplayItemHoldScreen.HOLD_COLUMNS);
	}
}
