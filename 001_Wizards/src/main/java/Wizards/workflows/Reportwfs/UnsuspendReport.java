/*
 * Asks how to resume a suspended report and sends the answer to the host. startState sets "q1" to
 * "n" and clears "q2" before drawing, so the screen opens with those defaults. On OK the screen
 * values are fetched, "oe" is set from "q2" when "q1" is "s" and to "NEVER" otherwise, and "gg" is
 * sent with "oj" set to "N". The wizard then starts over.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayUnsuspendReport;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UnsuspendReport extends StateObject
{
	public static final String TITLE = "$<rpt_unsuspend_rpt_title>";

	protected void startState()
	{
		setScreenTitle(TITLE);

		addButtons();
		setSimpleData("q1", "n");
		clearSimpleData("q2");

		drawScreen(new DisplayUnsuspendReport(), true);
	}

	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
	}

	public void handleUserAction(ActionObject actionObj)
	{
		switch (getActionType(actionObj))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObj))
				{
					case 10003:

						// Screen values are fetched here, before "q1" and "q2" are read below.
						fetchScreenData();
						clearSimpleData(DisplayScheduled.reportDatacodes);

						if (Clib.strEqual(getSimpleData("q1"), "s"))
						{
							setSimpleData("oe", getSimpleData("q2"));
						}
						else
						{
							setSimpleData("oe", "NEVER");
						}

						setSimpleData("oj", "N");
						sendCommand("gg");

						clearSimpleData("oa");

						startOver();
						break;
					case 10008:
						switchToPreviousState();
						break;
					default:
						break;
				}
			default:
				break;
		}
	}
}
