package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.IssueReceivedScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/*--------------------------------------------------------------------------
 * UpdateDistributionListState:  Allows users to modify existing Distribution 
 *								List.
 *--------------------------------------------------------------------------
 */
public class UpdateDistributionListState extends StateObject
{
	/**
	 * Position of the entry being validated; each pass starts again at the first entry and stops
	 * at the entry that fails.
	 */
	private int index = 0;
	
	/*--------------------------------------------------------------------------
	 * startState:  Initializes and displays the first screen of the life cycle
	 *				of the wizard.
	 * 
	 *--------------------------------------------------------------------------
	 */
	protected void startState() 
	{
		setScreenTitle("$<update_distribution_list>");
		addButtons();
		drawScreen(new IssueReceivedScreen(true), true);
	}
	
	/*--------------------------------------------------------------------------
	 * addButtons:  Adds the navigation buttons to the screen.
	 * 
	 *--------------------------------------------------------------------------
	 */
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok>");
	}
	
	/*--------------------------------------------------------------------------
	 * validateDistributionList: verifies whether the data entered by the user for
	 *								a distribution holds is valid
	 * @returns true: if the list contains a valid data set.
	 * 			false: if the list is not valid.
	 * @entries: tT, GD, hw
	 *--------------------------------------------------------------------------
	 */
	private boolean validateDistributionList()
	{
		boolean valid = true;
		index = 0;
		
		// Stops at the first invalid entry, so only one message is shown per click.
		while(index < getListSize("Lx") && valid)
		{
			DataList dEntry = getListEntry("Lx", index);
			valid = validateLxEntry(dEntry);
			index++;
		}
	
		return valid;
	}
	
	private boolean validateLxEntry(DataList lxRecord)
	{
		boolean valid = false;
		String fieldKey;
		int errorMessageKey;
		
		int totalCopies = Ulib.atoi(getEntryData(lxRecord, "GD"));
		int quantityLabel = Ulib.atoi(getEntryData(lxRecord, "tT"));
		int quantityPrediction = Ulib.atoi(getEntryData(lxRecord, "hw"));
		
		errorMessageKey = -1;
		fieldKey = "";
		
		// tT is checked before hw; e.g. GD 5, tT 6 reports 17093 on tT even if hw is also over 5.
		if(quantityLabel > totalCopies)
		{
			errorMessageKey = 17093;
			fieldKey = "tT";
		}
		else if(quantityPrediction > totalCopies)
		{
			errorMessageKey =	17098;
			fieldKey = "hw";
		}
		else
		{
			valid = true;
		}
	
		if(!valid)
		{
			displayExceptionMessage(errorMessageKey);
			focusEntryDataField(lxRecord, fieldKey);
			// Undoes the caller's index++ so index stays on the failing entry.
			index--;
		}	
		return valid;
	}

	private int countDistributedCopies()
	{
		int copies = 0;
		for(int i = 0; i < getListSize("Lx"); i++)
		{
			DataList dEntry = getListEntry("Lx", i);
			// Entries without GD add nothing to the total.
			if(!missingRequiredEntryData(dEntry, "GD"))
			{
				copies += Ulib.atoi(getEntryData(dEntry, "GD"));
			}
		}
		
		return copies;
	}
	
	/*--------------------------------------------------------------------------
	 * handleUserAction:  Handles buttons action based on user interactions
	 * 
	 * @param action ActionObject:  Represents an action performed by the user
	 *					on the wizard.
	 *--------------------------------------------------------------------------
	 */
	protected void handleUserAction(ActionObject action ) 
	{
		switch ( getActionType(action) ) 
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			fetchScreenData();
			switch ( getNextStepActionId(action) ) 
			{
			case 10003:
				// On a failed entry the screen stays open with focus already set by
				// validateLxEntry.
				if(validateDistributionList())
				{
					// The summed GD of all entries must not exceed TA; e.g. GD 2 and 3 with TA 4
					// gives 5 > 4, so 17096 is shown and the wizard stays open.
					if(countDistributedCopies() > Ulib.atoi(getSimpleData("TA")))
					{
						displayExceptionMessage(17096);
						refreshScreen();
					}
					else
					{
						close();
					}
				}
			}
			break;
		}
	}
}
