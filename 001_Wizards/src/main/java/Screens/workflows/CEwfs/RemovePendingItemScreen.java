package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.RemovePendingItemWizard.RemovePendingItemState;

/**
 * The remove pending item screen, one folder at a time: an item (NQ) with the signal to the
 * materials control unit (is) and the notices of the items removed (the state's notification
 * model), or a box set (4y).
 */
public class RemovePendingItemScreen extends CEScreen {

	protected void drawRows(CERows r) {
		if (isTopTab(RemovePendingItemState.ID_TAB_REMOVE_SET)) {
			r.write("$<set_id:3u>", "4y", 20);
		} else {
			r.write("$<item_id:3u>", "NQ", 20);
			r.check("$<signal_mcu>", "is");
			r.table(((RemovePendingItemState) r.getCurrentState()).getNotificationModel());
		}
	}
}
