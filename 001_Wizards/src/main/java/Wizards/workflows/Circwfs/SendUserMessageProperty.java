package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SendUserMessagePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property object for circ workflow send user message.
 */

public class SendUserMessageProperty extends SubroutineProperty
{
	// Default folder id
	public static final int DEFAULT_FOLDER_ID = 3;
	
	/**
	 * The state argument is ignored; the property wizard passes null.
	 */
	public SendUserMessageProperty(StateObject state)
	{

	}

	// initializeProperty
	public void initializeProperty()
	{
		// Field keys here and in finalizeProperty must map to the same property names.
		setSimpleData("wm", getProperty("PROP_USERMSG_USERLOOKUP_H"));
		setSimpleData("wd", getProperty("PROP_USERMSG_USERDISP_H"));
		setSimpleData("wl", getProperty("PROP_USERMSG_USERALERTS_H"));
		setSimpleData("zl", getProperty("PROP_USERMSG_LOOKUP_FIRST"));
	}

	// finalizeProperty
	protected boolean finalizeProperty()
	{
		setProperty("PROP_USERMSG_USERLOOKUP_H", getSimpleData("wm"));
		setProperty("PROP_USERMSG_USERDISP_H", getSimpleData("wd"));
		setProperty("PROP_USERMSG_USERALERTS_H", getSimpleData("wl"));
		setProperty("PROP_USERMSG_LOOKUP_FIRST", getSimpleData("zl"));

		return true;
	}

	// drawPropertyScreen
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		setTopTab(3);
		drawScreen(new SendUserMessagePropertyScreen(), true);
	}

	// handleUserAction
	protected void handleUserAction(ActionObject actionObject)
	{
		// Base handling runs first, then the cases below.
		super.handleUserAction(actionObject);

		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_SCREEN_BUTTON:
			// Screen values are fetched before the button branch, so the helper starts from the
			// current edits.
			fetchScreenData();
			switch (getScreenButtonActionId(actionObject))
			{
			case 1:
				startChildState(new LookupUserHelperProperty());
				break;
			}
			break;
		/*
		 * If user lookup is off (N) while lookup-first is on (Y),
		 * switch lookup-first off.
		 */
		case ActionObject.ACTION_TRANSPARENT:
			if (Clib.strEqual(getSimpleData("wm"), "N")
					&& Clib.strEqual(getSimpleData("zl"), "Y"))
			{
				setSimpleData("zl", "N");
				// The screen is redrawn so the forced change to zl shows.
				refreshScreen();
			}
			break;
		default:
		}
	}

	/**
	 * Turns off the Defaults tab.
	 */
	public boolean isPresentDefaults() 
	{
		return false;
	}

	/**
	 * Turns on the Helpers tab.
	 */
	public boolean isPresentHelpers() 
	{
		return true;
	}
	
	/**
	 * Turns off the Behaviors tab.
	 */
	public boolean isPresentBehaviors() 
	{
		return false;
	}
}
