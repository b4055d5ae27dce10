/*
 * Child state that removes the transactions checked in list "Lp". For each entry whose "wa" is
 * "Y", it sends "Zc" with that entry's "ua" and "uc", then sends "Zd" once at the end. The
 * incoming flag is only passed on to the screen, and either button closes the state.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.EDIRemoveScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * State for removing selected EDI transactions.
 */

public class EDIManagerRemoveState extends StateObject
{

	private boolean incoming = true;

	public EDIManagerRemoveState(boolean incoming)
	{
		this.incoming = incoming;
	}

	protected void startState()
	{
		setScreenTitle("$<remove:u>");

		addButtons();
		drawScreen(new EDIRemoveScreen(incoming), true);
	}

	/**
	 * Adds the remove and cancel buttons.
	 */
	protected void addButtons()
	{
		addNextStep(10007, "$<nsbutton_remove:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10007);
		setDismissButton(10008);
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			handleNextStepButtons(actionObject);
			break;
		default:
			break;
		}
	}

	protected void handleNextStepButtons(ActionObject actionObject)
	{
		switch (getNextStepActionId(actionObject))
		{
		case 10007:
		{
			fetchScreenData();
			removeSelected();
		}
		// after removing, the state closes as on cancel
		case 10008:
			close();
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the selected transactions.
	 * 
	 */
	protected int removeSelected()
	{
		int retVal = 0;
		// The loop stops at the first failing "Zc", and "Zd" is then skipped. With no checked
		// entries, only "Zd" is sent.
		for (int i = 0; retVal == 0 && i < getListSize("Lp"); i++)
		{
			DataList itemlist = getListEntry("Lp", i);

			if (Clib.strEqual(getEntryData(itemlist, "wa"), "Y"))
			{
				setSimpleData("WQ", getEntryData(itemlist, "ua"));
				setSimpleData("WP", getEntryData(itemlist, "uc"));
				retVal = sendCommand("Zc");
			}
		}

		if (retVal == 0)
		{
			retVal = sendCommand("Zd");
		}

		return retVal;
	}

}
