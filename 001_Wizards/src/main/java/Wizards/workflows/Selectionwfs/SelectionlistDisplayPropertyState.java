package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistDisplayPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Display Selectionlist property state
 */
public class SelectionlistDisplayPropertyState extends SubroutineProperty
{
	/**
	 * Method isPresentDefaults.
	 * @return boolean
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	/**
	 * Method isPresentHelpers.
	 * @return boolean
	 */
	public boolean isPresentHelpers()
	{
		return true;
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
	 * The prop data fields are set to the property values
	 *  
	 */
	public void initializeProperty()
	{
		// Each field maps one to one to a PROP_SELECTLISTDISP property; wm holds the show
		// bibliographic description helper flag. finalizeProperty writes the same pairs back.
		setSimpleData("wt",getProperty("PROP_SELECTLISTDISP_LKUP_RBD"));
		setSimpleData("ws",getProperty("PROP_SELECTLISTDISP_LKUP_TYPE_D"));
		setSimpleData("yj",getProperty("PROP_SELECTLISTDISP_LKUP_LIBR_D"));
		setSimpleData("wm",getProperty("PROP_SELECTLISTDISP_SHOW_BIB_DESC_HELPER_S"));
	}

	/**
	 * The prop data fields are written to the property values
	 *  
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_SELECTLISTDISP_LKUP_RBD",getSimpleData("wt")); 
		setProperty("PROP_SELECTLISTDISP_LKUP_TYPE_D",getSimpleData("ws")); 
		setProperty("PROP_SELECTLISTDISP_LKUP_LIBR_D",getSimpleData("yj")); 
		setProperty("PROP_SELECTLISTDISP_SHOW_BIB_DESC_HELPER_S",getSimpleData("wm")); 
		return true;
	}

	/**
	 * Method drawPropertyScreen.
	 * 
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");	// Set Properties
		drawScreen(new SelectionlistDisplayPropertyScreen(),true);
	}

	/**
	 * Handle helper button events
	 * 
	 * @param actionObj the action object
	 */
	protected void handleUserAction(ActionObject actionObj)
	{
		// The superclass handles the action first. Screen button 1 then opens the bibliographic
		// description helper properties as a child state, after fetchScreenData has read the
		// current screen values.
		super.handleUserAction(actionObj);
		
		switch (getActionType(actionObj))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:
				fetchScreenData();
				switch (getScreenButtonActionId(actionObj))
				{
					case 1:
						startChildState(new BibliographicDescriptionHelperProperty());
						break;
				}
				break;
		}
	}
}
