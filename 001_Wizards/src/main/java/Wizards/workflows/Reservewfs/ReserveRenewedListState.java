/*
 * Shows the renewed-list screen with a single OK button (10003), which is also the default and
 * dismiss button, and closes the state when that button is pressed.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveRenewedListScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ReserveRenewedListState extends StateObject
{
	protected void startState()
	{
		addButtons();
		drawScreen(new ReserveRenewedListScreen(), true);
	}

	private void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDefaultButton(10003);
		setDismissButton(10003);
	}

	public void handleUserAction(ActionObject ao)
	{

		// Only next-step presses are handled; any other action is ignored.
		switch (getActionType(ao))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(ao))
			{
			case 10003:
				close(); // Finish
				break;
			}
			break;
		}
	}
}
