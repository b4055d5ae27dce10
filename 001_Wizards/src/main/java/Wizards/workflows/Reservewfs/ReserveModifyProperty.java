/*
 * Edits the settings of the reserve modify workflow. initializeProperty copies six stored
 * properties into screen fields, ReservesPropertyScreen shows them, and finalizeProperty writes
 * those fields back to the same keys. Screen button actions 1 and 2 open the item lookup and
 * reserve lookup helper editors as child states, after the base class has handled the action.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ReserveModifyProperty extends SubroutineProperty {

	//protected methods
	protected void drawPropertyScreen () {
		setScreenTitle("$<set_properties>");
		drawScreen(new ReservesPropertyScreen(), true);
	}

	public boolean   isPresentDefaults() {return true;}
	public boolean   isPresentHelpers() {return true;}
	/**
	 * Only the defaults and helpers sections are offered; behaviors is not.
	 */
	public boolean   isPresentBehaviors() {return false;}


	//initializeProperty
	public void initializeProperty() {
		// Each field must pair with the same key in finalizeProperty, or an edit is saved under
		// the wrong property.
		setSimpleData("wb", getProperty("PROP_RESVMODIFY_DISPLAY_RBD")); 
		setSimpleData("wc", getProperty("PROP_RESVMODIFY_EXTINFO_S")); 
		setSimpleData("wd", getProperty("PROP_RESVMODIFY_MULT_ALL_SEL_RBD")); 
		setSimpleData("wy", getProperty("PROP_RESVMODIFY_LOOKUPITEM_H")); 
		setSimpleData("ws", getProperty("PROP_RESVMODIFY_LOOKUPRESERVE_H")); 
		setSimpleData("zl", getProperty("PROP_RESVMODIFY_LOOKUP_FIRST")); 
	}

	//finalizeProperty
	protected boolean finalizeProperty() {
		setProperty("PROP_RESVMODIFY_DISPLAY_RBD", getSimpleData("wb")); 
		setProperty("PROP_RESVMODIFY_EXTINFO_S", getSimpleData("wc")); 
		setProperty("PROP_RESVMODIFY_MULT_ALL_SEL_RBD", getSimpleData("wd")); 
		setProperty("PROP_RESVMODIFY_LOOKUPITEM_H", getSimpleData("wy")); 
		setProperty("PROP_RESVMODIFY_LOOKUPRESERVE_H", getSimpleData("ws")); 
		setProperty("PROP_RESVMODIFY_LOOKUP_FIRST", getSimpleData("zl")); 
		// No value is checked, so saving always succeeds.
		return true ;
	}

	//handleUserAction
	protected void handleUserAction (ActionObject action) {

		super.handleUserAction(action); 
		switch (getActionType(action)) {
			case ActionObject.ACTION_SCREEN_BUTTON : // screen button action
			switch(getScreenButtonActionId(action))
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

//end definition of ReserveModifyProperty class
}
