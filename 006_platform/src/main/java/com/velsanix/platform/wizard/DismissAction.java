package com.velsanix.platform.wizard;

/**
 * Sent when the user closes a wizard window; the state acts as if its dismiss button was pressed.
 */
public class DismissAction extends ActionObject
{
	public DismissAction()
	{
		super(ACTION_NONE, null);
	}

	public int getActionId()
	{
		return 0;
	}
}
