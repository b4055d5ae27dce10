package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserChargesPropertyScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This class is the wizard property class for the user back dating claims returned wizard.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Claims Returned
***************************************************************************************************************************************************************************************************************/

 public class UserClaimsReturnedProperty extends UserChargesProperty
{

/**
 *	Set up the initial properties.
 */
	public void initializeProperty ()
		{
		// Uses the same simple data codes as the parent but claims returned property names, so the
		// two workflows keep separate settings.
		setSimpleData ("wm", getProperty("PROP_USERCLAIMSRET_USERLOOKUP_H") );
		setSimpleData ("wd", getProperty("PROP_USERCLAIMSRET_USERDISP_H") );
		setSimpleData ("zl", getProperty("PROP_USERCLAIMSRET_LOOKUP_FIRST") );
		}


/**
 *	Display the screen.
 */
	protected void drawPropertyScreen ()
		{
		setScreenTitle("$<set_properties>");
		// Uses the shared property screen, built with true rather than the no-argument form the
		// parent uses.
		drawScreen (new UserChargesPropertyScreen(true), true);
		}


/**
 *	Set the system properties using the data entered by the user.
 */
	protected boolean finalizeProperty()
		{
		// Writes back in the same pairing used by initializeProperty.
		setProperty("PROP_USERCLAIMSRET_USERLOOKUP_H", getSimpleData("wm") );	
		setProperty("PROP_USERCLAIMSRET_USERDISP_H", getSimpleData("wd") );
		setProperty("PROP_USERCLAIMSRET_LOOKUP_FIRST", getSimpleData("zl") );
		return true;
		}


/**
 *	Handle the user actions in response to screen widget selections.
 *
 *	@param	actionObject	The action object that has been posted.
 */
	protected void handleUserAction (ActionObject actionObject)
		{
		// The parent handler already covers the lookup helper properties button and the same check
		// data rule.
		super.handleUserAction (actionObject);

		switch (getActionType (actionObject))
			{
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
		// Like the parent, only the helpers property screen is offered.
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
