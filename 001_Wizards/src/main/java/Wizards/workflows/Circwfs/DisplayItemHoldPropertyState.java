/*
 * Edits the two helper properties of the item-hold display. initializeProperty copies each saved
 * property into the simple data fields wp and wq. The property screen edits those fields, and
 * finalizeProperty writes them back and always reports success. Screen buttons 1 and 2 open the
 * property states for the item lookup helper and the detailed hold count helper.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayItemHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class DisplayItemHoldPropertyState extends SubroutineProperty {

	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return false;
	}

	public boolean isPresentDefaults() {
		return false;
	}

	public void initializeProperty() {
		setSimpleData("wp", getProperty("PROP_HOLDDISPI_ITEMLOOKUP_H"));
		setSimpleData("wq", getProperty("PROP_HOLDDISPI_HOLDCOUNT_H"));
	}

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new DisplayItemHoldPropertyScreen(), true);
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_HOLDDISPI_ITEMLOOKUP_H", getSimpleData("wp"));
		setProperty("PROP_HOLDDISPI_HOLDCOUNT_H", getSimpleData("wq"));
		return true;
	}

	protected void handleUserAction(ActionObject action) {
		super.handleUserAction(action);
		switch (getActionType(action)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			// Screen data is fetched before a child state starts, so edits already made on this
			// screen stay in wp and wq.
			fetchScreenData();
			switch (getScreenButtonActionId(action)) {
			case 1:
				startChildState(new LookupItemHelperProperty());
				break;
			case 2:
				startChildState(new DetailedHoldCountHelperProperty());
				break;
			}
			break;
		}

	}
}
