/*
 * Edits the settings used by the reserve display workflow. initializeProperty copies six stored
 * properties into screen fields, ReservesPropertyScreen shows them, and finalizeProperty writes
 * the same fields back to the same properties. ReserveDisplayState reads all six of these
 * properties, so a key renamed here must also be renamed there. Screen button actions 1 and 2 open
 * the item lookup and reserve lookup helper editors as child states.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ReserveDisplayProperty extends SubroutineProperty {

	//protected methods
	protected void drawPropertyScreen () {
		setScreenTitle("$<set_properties>");		
		drawScreen(new ReservesPropertyScreen(), true);

	}


	/**
	 * Only the defaults and helpers sections are offered; behaviors is not.
	 */
	public boolean   isPresentDefaults() {return true;}
	public boolean   isPresentHelpers() {return true;}
	public boolean   isPresentBehaviors() {return false;}


	//initializeProperty
	public void initializeProperty() {
		// Each field here must pair with the same property in finalizeProperty, or an edit is
		// saved under the wrong key.
		setSimpleData("wc", getProperty("PROP_RESVDISPLAY1_LEVEL_RBD")); 
		setSimpleData("wd", getProperty("PROP_RESVDISPLAY1_EXTINFO_S")); 
		setSimpleData("we", getProperty("PROP_RESVDISPLAY1_INST_COURSE_STAGE_D")); 
		setSimpleData("wy", getProperty("PROP_RESVDISPLAY1_LOOKUPITEM_H")); 
		setSimpleData("ws", getProperty("PROP_RESVDISPLAY1_LOOKUPRESERVE_H")); 
		setSimpleData("zl", getProperty("PROP_RESVDISPLAY1_LOOKUP_FIRST")); 
	}

	//finalizeProperty
	protected boolean finalizeProperty() {
		setProperty("PROP_RESVDISPLAY1_LEVEL_RBD", getSimpleData("wc")); 
		setProperty("PROP_RESVDISPLAY1_EXTINFO_S", getSimpleData("wd")); 
		setProperty("PROP_RESVDISPLAY1_INST_COURSE_STAGE_D", getSimpleData("we")); 
		setProperty("PROP_RESVDISPLAY1_LOOKUPITEM_H", getSimpleData("wy")); 
		setProperty("PROP_RESVDISPLAY1_LOOKUPRESERVE_H", getSimpleData("ws")); 
		setProperty("PROP_RESVDISPLAY1_LOOKUP_FIRST", getSimpleData("zl")); 
		// No value is checked, so saving always succeeds.
		return true ;
	}  

	//handleUserAction
	protected void handleUserAction (ActionObject action) {

		// Base handling runs first. Only a screen button action with ids 1 and 2 adds anything
		// here, and other ids are ignored.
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



	//end definition of ReserveDisplayProperty class
}
