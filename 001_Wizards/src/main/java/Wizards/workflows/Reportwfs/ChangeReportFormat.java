package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayChangeReportFormat;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ChangeReportFormat extends StateObject
{
	public static final String TITLE = "$<rpt_edit_format_title>";

	/**
	 * startState: Sets up any displays for the screen
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState()
	{
		// "wc" is reset to "N" each time the state starts, before the screen is drawn.
		setSimpleData("wc", "N");
		setScreenTitle(TITLE);
		addButtons();
		drawScreen(new DisplayChangeReportFormat(), true);
	}

	/**
	 * addButtons: Adds buttons to the screen
	 */
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");

		setDefaultButton(10003);
	}

	/**
	 * handleUserAction: Handles all user input from the screen
	 * @param action
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
	 */
	public void handleUserAction(ActionObject action)
	{
		// Only next-step button actions are handled; other action types are ignored.
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 10003:
						// Only OK reads the screen fields. Cancel and any other button close
						// without fetching, so edits are discarded.
						fetchScreenData();
						// falls through: every button closes the screen

					default:
						close();
						break;
				}
				break;
		}
	}
}
