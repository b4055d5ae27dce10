package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserChargesPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This class is the wizard property class for the modify user due dates wizard.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Due Dates
***************************************************************************************************************************************************************************************************************/

 public class UserChargesProperty extends SubroutineProperty
{

/**
 *	Set up the initial properties.
 */
	public void initializeProperty ()
		{
		// Each simple data code is paired with one stored property. finalizeProperty writes them
		// back in the same pairing, so a code added here needs a matching line there.
		setSimpleData ("wm", getProperty("PROP_USERCHARGES_USERLOOKUP_H") );
		setSimpleData ("wd", getProperty("PROP_USERCHARGES_USERDISP_H") );
		setSimpleData ("zl", getProperty("PROP_USERCHARGES_LOOKUP_FIRST") );
		}


/**
 *	Display the screen.
 */
	protected void drawPropertyScreen ()
		{
		setScreenTitle("$<set_properties>");
		drawScreen (new UserChargesPropertyScreen(), true);
		}


/**
 *	Set the system properties using the data entered by the user.
 */
	protected boolean finalizeProperty()
		{
		setProperty("PROP_USERCHARGES_USERLOOKUP_H", getSimpleData("wm") );	
		setProperty("PROP_USERCHARGES_USERDISP_H", getSimpleData("wd") );
		setProperty("PROP_USERCHARGES_LOOKUP_FIRST", getSimpleData("zl") );
		return true;
		}


/**
 *	Handle the user actions in response to screen widget selections.
 *
 *	@param	actionObject	The action object that has been posted.
 */
	protected void handleUserAction (ActionObject actionObject)
		{
		// The parent handles the action first. This switch adds only the lookup helper button and
		// the check data rule.
		super.handleUserAction (actionObject);

		switch (getActionType (actionObject))
			{
			case ActionObject.ACTION_SCREEN_BUTTON :	// screen button
				// Current widget values go into the data space before the child state starts, so
				// it sees any edits made on this screen.
				fetchScreenData ();
				switch (getScreenButtonActionId (actionObject))
					{
					case 1 :	// lookup user helper properties
						startChildState (new LookupUserHelperProperty());
						break;
					}
				break;

			// 'Lookup first' has no effect without the lookup helper, so it is forced to "N" and
			// the screen is redrawn to show the change.
			case ActionObject.ACTION_TRANSPARENT :	// check data
				//	if the lookup user helper is off
				//		then uncheck 'lookup first'
				if (Clib.strEqual(getSimpleData("wm"), "N") &&
					Clib.strEqual(getSimpleData("zl"), "Y") )
					{
					setSimpleData ("zl", "N");
					refreshScreen ();
					}
				break;
			}
		}


/**
 *	Return if this wizard has a behaviors property screen.
 */
	public boolean isPresentBehaviors()
		{
		// Only the helpers property screen is offered for this wizard.
		return false;
		}

/**
 *	Return if this wizard has a defaults property screen.
 */
	public boolean isPresentDefaults()
		{
		return false;
		}

/**
 *	Return if this wizard has a helpers property screen.
 */
	public boolean isPresentHelpers()
		{
		return true;
		}


}
