package com.velsanix.workflows.Wizards;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.Screens.SessionPanel;

public class SessionInformation extends BasicWizard
{	
	
/**
 *	From this screen OFFLINE MODE
 */
public SessionInformation()
{
	super();
	// Allowed in offline mode as well.
	runOffLineMode(true);
}


/**
 *	The subroutine started when the wizard is started */
protected StateObject wizardStart()
{
	return new Start();
}


class Start extends StateObject
{
	public Start()
	{
		super();
	}


	protected void startState()
	{
		setScreenTitle("$<session_info:c>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDefaultButton(10003);
		// A new panel on each start shows the session values as they are when opened.
		drawScreen(new SessionPanel(), true);
	}
	
	
	public void handleUserAction(ActionObject actionObject)
	{
		// OK is the only button, so any user action closes the wizard; the frame's own
		// activation is none.
		if (getActionType(actionObject) != ActionObject.ACTION_WINDOW)
			close();
	}
}

}
