package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayChangeOwner;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ChangeOwner extends StateObject
{
	public static final String TITLE = "$<rpt_change_owner_title>";

	/**
	 * startState: Sets up the screen for displays
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState()
	{
		setScreenTitle(TITLE);
		addButtons();
		// "q1" starts as "e", so pressing OK without changing it copies "q2", the report's owner,
		// into "og" and skips the "zh" user check.
		setSimpleData("q1", "e");
		setSimpleData("q2", getSimpleData("og"));
		drawScreen(new DisplayChangeOwner(), true);
	}

	/**
	 * addButtons: Adds defines action buttons
	 */
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");

		setDefaultButton(10003);
	}

	/**
	 * handleUserAction: Handles all user input on the screen
	 * @param action
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
	 */
	public void handleUserAction(ActionObject action)
	{
		// Stays 0 on the "e" branch, so only the "q3" branch can stop the command from being sent.
		int    result = 0;

		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 10003:
						fetchScreenData();
						if (Clib.strEqual(getSimpleData("q1"), "e"))
						{
							setSimpleData("og", getSimpleData("q2"));
						}
						else
						{
							setSimpleData("og", getSimpleData("q3"));
							// A nonzero result from "zh" keeps the screen open, shows message 3672
							// and returns focus to "q3".
							result = isValidUser(getSimpleData("q3"));
						}

						if (result == 0)
						{
							clearSimpleData(DisplayScheduled.reportDatacodes);
							// "og" is set above before "gg" is sent; the command's return value is
							// not checked.
							sendChangeOwnerCommand();
							clearSimpleData("oa");
							close();
						}
						else
						{
							displayExceptionMessage(3672);
							focusSimpleDataField("q3");
						}
						break;

					case 10008:
						close();
						break;
				}
				break;
		}
	}

	/**
	 * sendChangeOwnerCommand
	 */
	protected int sendChangeOwnerCommand()
	{
		return sendCommand("gg");
	}

	/**
	 * isValidUser
	 * @param userId user id to check
	 */
	private int isValidUser(String userId)
	{
		setSimpleData("UO", userId);
		return sendCommand("zh");
	}
    
    /**
     * close
     */
    @Override
    public void close()
    {
        // Without a parent state, it switches back to the previous state instead of closing.
        if (getParentState() != null)
            super.close();
        else
            switchToPreviousState();
    }
}
