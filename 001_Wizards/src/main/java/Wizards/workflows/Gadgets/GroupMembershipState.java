/*
 * Shows one group's membership: startState stores the key in 4c, sends command DU and, on success,
 * draws the screen from P2 with a close button 10008, which handleUserAction answers by closing.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayGroupMembership;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class GroupMembershipState extends StateObject
{
private String groupKey;

public GroupMembershipState(String groupKey)
{
	super();
	this.groupKey=groupKey;
}

protected void startState()
{
	// A null or empty key draws nothing, and a positive DU severity shows its exception message
	// instead of the screen.
	if(groupKey!=null && !groupKey.equals(""))
	{
		setSimpleData("4c", groupKey);
		int severity = sendCommand("DU");
		if (severity > 0)
			displayExceptionMessage(severity);
		else
		{
			addNextStep(10008,"$<nsbutton_close:u>");
			drawScreen(new DisplayGroupMembership(getSimpleData("P2")),false);
		}
	}
}

protected void handleUserAction(ActionObject action)
{
	switch (getActionType(action))
	{
	case ActionObject.ACTION_NEXT_STEP_BUTTON:
		switch(getNextStepActionId(action))
		{
		case 10008:
			close();
			break;
		}
		break;
	}
}
}
