/*
 * Read-only state that sets WQ to "LIBR" and sends "gq" before drawing the library policy number
 * screen. It closes on any next-step button, because 10003 and default share the same close.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.DisplayLibraryPolicyNumber;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class LibraryPolicyNumberHelper extends StateObject
{

	protected void startState()
	{

		setScreenTitle("$<library_policy_num:c>");
		getLibraryPolicyList();
		addNextStep(10003, "$<nsbutton_ok:u>");
		drawScreen(new DisplayLibraryPolicyNumber(), true);
	}

	/**
	 * Get the Library policy numbers list.
	 */
	private void getLibraryPolicyList()
	{
		setSimpleData("WQ", "LIBR");
		sendCommand("gq");
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject))
			{
			case 10003:
			default:
				close();
				break;
			}
		default:
			break;
		}
	}
}
