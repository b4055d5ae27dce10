/*
 * Lets a user edit the lookup defaults of the delete workflow. initializeProperty copies three
 * saved properties into the data fields wt, ws and yj so the property screen shows them, and
 * finalizeProperty writes those same fields back under the same property names. Both
 * isPresentHelpers and isPresentBehaviors report false.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistDeletePropertyScreen;

public class SelectionlistDeletePropertyState extends SelectionlistPropertyState
{	
	/**
	 * Method isPresentHelpers.
	 * @return boolean
	 */
	public boolean isPresentHelpers()
	{
		return false;
	}

	/**
	 * Method isPresentBehaviors.
	 * @return boolean
	 */
	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * Method initializeProperty.
	 */
	public void initializeProperty()
	{
		setSimpleData("wt",getProperty("PROP_SELECTLISTREMV_LKUP_RBD"));
		setSimpleData("ws",getProperty("PROP_SELECTLISTREMV_LKUP_TYPE_D"));
		setSimpleData("yj",getProperty("PROP_SELECTLISTREMV_LKUP_LIBR_D"));
	}

	/**
	 * Method finalizeProperty.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_SELECTLISTREMV_LKUP_RBD",getSimpleData("wt")); 
		setProperty("PROP_SELECTLISTREMV_LKUP_TYPE_D",getSimpleData("ws")); 
		setProperty("PROP_SELECTLISTREMV_LKUP_LIBR_D",getSimpleData("yj")); 
		// Always reports success, since none of the three fields is checked before it is saved.
		return true;
	}

	/**
	 * Method drawPropertyScreen.
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");	// Set Properties
		drawScreen(new SelectionlistDeletePropertyScreen(),true);
	}

}
