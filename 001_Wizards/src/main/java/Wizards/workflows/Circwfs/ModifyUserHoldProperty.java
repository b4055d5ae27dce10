/*
 * Edits the properties of the MODIFY USER HOLD workflow. initializeProperty copies nine
 * PROP_HOLDMODU_ properties into simple data fields, the property screen edits them, and
 * finalizeProperty writes each field back to its property and always returns true.
 * handleUserAction first lets the superclass handle the action. It then opens a user lookup
 * property state for screen button 1 and keeps the dependent flags consistent after field changes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyUserHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property Wizard for MODIFY USER HOLD workflow
 *
 */
public class ModifyUserHoldProperty extends SubroutineProperty {

	public ModifyUserHoldProperty(StateObject so) {
		super();
	}

	public void initializeProperty() {
		setSimpleData("we", getProperty("PROP_HOLDMODU_DISP_SUSP_DATES_S"));
		setSimpleData("wj", getProperty("PROP_HOLDMODU_MAKE_NEXT_AVAIL_NS"));
		setSimpleData("wn", getProperty("PROP_HOLDMODU_MAKE_UNAVAIL_NS"));
		setSimpleData("wq", getProperty("PROP_HOLDMODU_TRANSIT_AVAIL_NS"));
		setSimpleData("wl", getProperty("PROP_HOLDMODU_USERALERTS_H"));
		setSimpleData("wp", getProperty("PROP_HOLDMODU_EXTEND_PICKUP_DATE"));
		setSimpleData("wo", getProperty("PROP_HOLDMODU_REMVALL_D"));
		setSimpleData("wd", getProperty("PROP_HOLDMODU_USERDISP_H"));
		setSimpleData("wm", getProperty("PROP_HOLDMODU_USERLOOKUP_H"));
	}

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new ModifyUserHoldPropertyScreen(), true);
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_HOLDMODU_DISP_SUSP_DATES_S", getSimpleData("we"));
		setProperty("PROP_HOLDMODU_MAKE_NEXT_AVAIL_NS", getSimpleData("wj"));
		setProperty("PROP_HOLDMODU_MAKE_UNAVAIL_NS", getSimpleData("wn"));
		setProperty("PROP_HOLDMODU_TRANSIT_AVAIL_NS", getSimpleData("wq"));
		setProperty("PROP_HOLDMODU_USERALERTS_H", getSimpleData("wl"));
		setProperty("PROP_HOLDMODU_EXTEND_PICKUP_DATE", getSimpleData("wp"));
		setProperty("PROP_HOLDMODU_REMVALL_D", getSimpleData("wo"));
		setProperty("PROP_HOLDMODU_USERDISP_H", getSimpleData("wd"));
		setProperty("PROP_HOLDMODU_USERLOOKUP_H", getSimpleData("wm"));

		return true;
	}

	protected void handleUserAction(ActionObject action) {
		super.handleUserAction(action);
		// The superclass handles every action before the checks below.
		switch (getActionType(action)) {
			case ActionObject.ACTION_SCREEN_BUTTON:
			fetchScreenData();
			switch (getScreenButtonActionId(action)) {

			case 1:
				startChildState(new LookupUserHelperProperty());
				break;

				}
				break;

			case ActionObject.ACTION_TRANSPARENT:
				// "wj" can stay other than "N" only when neither "we" nor "wn" is "N". For
				// example, setting "we" to "N" forces both "wn" and "wj" to "N".
				if (Clib.strEqual(getSimpleData("we"), "N")) {
					setSimpleData("wn", "N");
					setSimpleData("wj", "N");
					refreshScreen();
				} else if (Clib.strEqual(getSimpleData("wn"), "N")) {

					setSimpleData("wj", "N");
					refreshScreen();
				}
				break;
			}
	}

	/**
	 * All three sections (defaults, helpers and behaviors) are reported as present.
	 */
	public boolean isPresentDefaults() {
		return true;
	}
	
	public boolean isPresentHelpers() {
		return true;
	}
	
	public boolean isPresentBehaviors() {
		return true;
	}

}
