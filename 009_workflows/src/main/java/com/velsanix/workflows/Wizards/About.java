package com.velsanix.workflows.Wizards;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.Screens.AboutPanel;

public class About extends BasicWizard
{
	
/**
 *	From this screen OFFLINE MODE
 */
public About()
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
		setScreenTitle("BelmeTra Symphony WorkFlows");
		// OK is the only button, so every action is a close request.
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDefaultButton(10003);
		drawScreen(new AboutPanel(), true);
	}
	
	
	public void handleUserAction(ActionObject actionObject)
	{
		// Any user action closes the wizard; nothing is saved. The frame's own activation is no
		// user action.
		if (getActionType(actionObject) != ActionObject.ACTION_WINDOW)
			close();
	}
}

}
