package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundRolloverPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Fund Rollover Property State -
 *	Enables users to set the property of the FundRolloverState
 */
public class FundRolloverPropertyState extends SubroutineProperty
{

	/**
	 * Constructor
	 */
	public FundRolloverPropertyState()
	{
		super();
	}

	/**
	 * isPresentDefaults
	 * defaults to true
	 * @return boolean isPresentDefaults
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	/**
	 * isPresentHelpers
	 * defaults to true
	 * @return boolean isPresentHelpers
	 */
	public boolean isPresentHelpers()
	{
		return true;
	}

	/**
	 * isPresentBehaviors
	 * defaults to false
	 * @return boolean isPresentBehaviors
	 */
	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * sets the simple data fields with the previous properties
	 */
	public void
	initializeProperty()
	{
		//set simple data Ids
		String dataId_listall = "wh";
		String dataId_helpershow = "wj";
		String dataId_adjustafter = "wa";
		String dataId_searchby = "wn";
		String dataId_budgethelper = "wb";

		String listall = getProperty("PROP_FUNDROLLOVER_LIST_ALL_SEL_RBD");

		// The wa, wj, wn and wb fields copy their properties one to one. finalizeProperty writes
		// the same pairs back.
		setSimpleData( dataId_adjustafter, getProperty("PROP_FUNDROLLOVER_ADJUST_AFTER_S"));
		setSimpleData( dataId_helpershow, getProperty("PROP_FUNDROLLOVER_BDGT_HELPER_S"));

		// A stored Y or A shows as Y. Any other value, including unset, shows N.
		if (Clib.strEqual(listall, "Y") || (Clib.strEqual(listall, "A")))
		{
			setSimpleData( dataId_listall, "Y" );
		}
		else
		{
			setSimpleData(dataId_listall, "N");
		}

		setSimpleData( dataId_searchby, getProperty("PROP_FUNDROLLOVER_LKUP_BY_D"));
		setSimpleData( dataId_budgethelper, getProperty("PROP_FUNDROLLOVER_BDGT_HELPER_RBD"));

	}

	/**
	 * Finalize the Property
	 *
	 * @return boolean	true if OK to finalize, false if not.
	 */
	protected boolean
	finalizeProperty()
	{
		// set the property values to the local variables
		setProperty("PROP_FUNDROLLOVER_ADJUST_AFTER_S",	getSimpleData("wa"));	// y/n
		setProperty("PROP_FUNDROLLOVER_BDGT_HELPER_S",	getSimpleData("wj"));
		// wh holds only the Y or N set above, so a stored A is saved back as Y.
		setProperty("PROP_FUNDROLLOVER_LIST_ALL_SEL_RBD",getSimpleData("wh"));
		setProperty("PROP_FUNDROLLOVER_LKUP_BY_D",		getSimpleData("wn"));
		setProperty("PROP_FUNDROLLOVER_BDGT_HELPER_RBD",	getSimpleData("wb"));

		return true;
	}

	/**
	 * drawPropertyScreen
	 */
	protected void
	drawPropertyScreen()
	{
		setScreenTitle( " $<set_properties>" );
		drawScreen( new FundRolloverPropertyScreen(), true );
	}

	/**
	 * Handles user actions from next step buttons etc
	 * @param object ActionObject object associated with current user action
	 */
	protected void
	handleUserAction( ActionObject object )
	{
		// The base class handles every action first. Screen button 1 then opens the adjust options
		// helper as a child state.
		super.handleUserAction(object);
		switch (getActionType(object))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:		// screen button
			{
				switch (getScreenButtonActionId(object))
				{
					// Adjust Budget Properties button
					case 1:
					{
						// This passes 10, the same value FundRolloverState gives its superclass.
						startChildState(new FundAdjustOptionsHelperPropertyState(10));
						break;
					}
				}
			}	// end case
			break;
		}	// end switch
	}
}
