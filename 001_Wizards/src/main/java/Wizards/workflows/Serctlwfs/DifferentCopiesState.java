/*
 * Lets the user change the number of copies to receive before checking in a predicted issue. The
 * check-in step is made editable only when TL is present and TE is not "0". Pressing it validates
 * TA and refuses a missing or zero value with an exception message, then refocuses the field.
 * Cancel records a flag that a caller can read through isCancelled before the state closes. Screen
 * button 509 opens comment display as a child state.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ReceivingPredictedIssueScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DifferentCopiesState extends StateObject
{
	private boolean cancelAction = false;

	protected void startState ()
	{
		clearSimpleData("JC");
		addButtons();
		setScreenTitle("$<change_copies_to_receive>");
		drawScreen(new ReceivingPredictedIssueScreen(),true);
	}

	protected void addButtons ()
	{
		addNextStep(10003,"$<check_in_copies_now_button>");
		addNextStep(10009,"$<nsbutton_cancel>");
			updateButtons();
	}

	private void updateButtons ()
	{
		// This only turns editing on and never disables the step.
		if (!missingRequiredSimpleData("TL") && !Clib.strEqual(getSimpleData("TE"),"0"))
			setNextStepEditable(10003,true);
	}
	
	public boolean isCancelled ()
	{
		return cancelAction;
	}

	protected void handleUserAction (ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				switch (getNextStepActionId(action))
				{
					case 10003 : // Check in copies
						// Screen values are fetched first so the TA checks see what the user
						// typed.
						fetchScreenData();
						if (missingRequiredSimpleData("TA"))
						{
							displayExceptionMessage(17105);
							refreshScreen();
							focusSimpleDataField("TA");
						}
						else if (Clib.strEqual(getSimpleData("TA"),"0"))
						{
							displayExceptionMessage(17047);
							refreshScreen();
							focusSimpleDataField("TA");
						}
						else
						{
							close();
						}
						break;
					case 10009 : // Cancel
						cancelAction = true;
						close();
						break; 
				}
			case ActionObject.ACTION_SCREEN_BUTTON : 
				switch (getScreenButtonActionId(action))
				{
					case 509 :
						startChildState(new DisplayCommentsState());
						break;	
				}
				break;
		}
	}
}
