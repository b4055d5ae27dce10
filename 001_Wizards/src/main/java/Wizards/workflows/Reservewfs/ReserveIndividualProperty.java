/*
 * Edits the settings of the individual reserve workflow. initializeProperty copies seven stored
 * properties into screen fields, ReservesPropertyScreen shows them, and finalizeProperty writes
 * those fields back to the same keys. ReserveIndividualState uses the lookup-first and helper keys
 * in its constructor. When add mode opens, it takes PROP_RESVINDIV_EXPIRES_D and
 * PROP_RESVINDIV_STAGE_D as the starting RD and RK values. Screen button actions 1 and 2 open the
 * item and reserve lookup helper editors as child states.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ReserveIndividualProperty extends SubroutineProperty {

	//	protected methods
	protected void drawPropertyScreen() {

		setScreenTitle("$<set_properties>");
		drawScreen(new ReservesPropertyScreen(), true);
	}

	public boolean   isPresentDefaults() {return true;}
	public boolean   isPresentHelpers() {return true;}
	/**
	 * Unlike the display and modify editors, this editor also offers the behaviors section.
	 */
	public boolean   isPresentBehaviors() {return true;}


	/* public void initializeProperty()
	initializes screen fields to corresponding properties
	*/
	public void initializeProperty() {

		setSimpleData("wb", getProperty("PROP_RESVINDIV_STAGE_D"));
		setSimpleData("wc", getProperty("PROP_RESVINDIV_EXPIRES_D"));
		setSimpleData("wy", getProperty("PROP_RESVINDIV_LOOKUPITEM_H"));
		setSimpleData("ws", getProperty("PROP_RESVINDIV_LOOKUPRESERVE_H"));
		setSimpleData("zl", getProperty("PROP_RESVINDIV_LOOKUP_FIRST"));
		setSimpleData("wd", getProperty("PROP_RESVINDIV_CARRYOVER_COURSE_ID_S"));
		setSimpleData("we", getProperty("PROP_RESVINDIV_CARRYOVER_USER_ID_S"));

	}

	/*
	protected,  finalizeProperty()
	finalizes properties to corresponding screen field values
	*/
	protected boolean finalizeProperty() {

		// Mirrors initializeProperty field for field; a field left out here would be shown but
		// never saved.
		setProperty("PROP_RESVINDIV_STAGE_D", getSimpleData("wb"));
		setProperty("PROP_RESVINDIV_EXPIRES_D", getSimpleData("wc"));
		setProperty("PROP_RESVINDIV_LOOKUPITEM_H", getSimpleData("wy"));
		setProperty("PROP_RESVINDIV_LOOKUPRESERVE_H", getSimpleData("ws"));
		setProperty("PROP_RESVINDIV_LOOKUP_FIRST", getSimpleData("zl"));
		setProperty("PROP_RESVINDIV_CARRYOVER_COURSE_ID_S", getSimpleData("wd"));
		setProperty("PROP_RESVINDIV_CARRYOVER_USER_ID_S", getSimpleData("we"));

		// No value is checked, so saving always succeeds.
		return true;
	}

	protected void handleUserAction(ActionObject action) {

		// The base class handles the action first; only screen button ids 1 and 2 then start a
		// child state.
		super.handleUserAction(action);
		switch (getActionType(action))
		{
			case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
			switch (getScreenButtonActionId(action))
			{
				case 1: // lookup item helper
					startChildState(new LookupItemHelperProperty());
					break;
				case 2: // lookup reserve helper
					startChildState(new ReserveLookupHelperProperty());
					break;
			}
			break;
		}
	}
	//end definition of ReserveIndividualProperty class
}
