package Screens.workflows.CEwfs;

import Wizards.workflows.CEwfs.ActiveLocationsModel;
import Wizards.workflows.CEwfs.ManagePriorityListWizard.ManagePriorityListState;

/**
 * The priority list: the activated exchange libraries in the order items go to them, with their
 * exchange dates.
 */
public class ManagePriorityListScreen extends ActiveLocationsScreen {

	protected ActiveLocationsModel getModel(CERows r) {
		return ((ManagePriorityListState) r.getCurrentState()).getActiveLocationsModel();
	}

	protected void drawRows(CERows r) {
		drawActive(r);
	}
}
