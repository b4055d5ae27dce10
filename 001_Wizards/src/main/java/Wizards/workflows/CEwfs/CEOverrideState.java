package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.CEOverrideScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * this class handles the dialog window for collecting information about the
 * override required for confirming exchange
 */

public class CEOverrideState extends StateObject
{
	private boolean m_bOverrideCancelled = false;
	private boolean m_passwordOK = false;

	private String message1 = "";
	private String message2 = "";
	private String screenTitle = "";
	private String[] buttons = new String[2];
	private String boxMessage = "";

	public CEOverrideState(String title, String inMessage, String in_message1, String in_message2, String[] in_buttons)
	{
		message1 = in_message1;
		message2 = in_message2;
		screenTitle = title;
		buttons = in_buttons;
		boxMessage = inMessage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState()
	{
		CEOverrideScreen narrowScreen = new CEOverrideScreen(boxMessage, message1, message2);

		int overrideButtonId;
		// Only button index 0 is the override. Any other index, including dismissal, counts as a
		// cancel.
		overrideButtonId = displayComplexOverrideDialog(screenTitle, narrowScreen, buttons);
		switch (overrideButtonId)
		{
			case 0:
			{
				// With a missing override code, message 16014 is shown and both flags stay false,
				// so the caller sees neither cancelled nor verified.
				if (missingRequiredSimpleData(narrowScreen.getOverrideCode()))
				{
					displayExceptionMessage(16014);
				}
				else
				{
					// "WQ" and "WP" are the inputs to the "ZP" command, and a return of 0 is the
					// only success.
					setSimpleData("WQ", "OPER");
					setSimpleData("WP", getSimpleData(narrowScreen.getOverrideCode()));

					String WpCommand = "ZP";

					int returnCode = sendCommand(WpCommand);

					if (returnCode == 0)
					{
						m_passwordOK = true;
						return;
					}
					else if (returnCode == 23)
					{
						displayExceptionMessage(9361);
					}
					else
					{
						displayExceptionMessage(returnCode);
					}
				}
				break;
			}

			default:
			{
				m_bOverrideCancelled = true;
				return;
			}
		}
	}

	/**
	 * this method is used to determine whether the dialog was cancelled or not
	 * 
	 * @return whether the dialog was cancelled
	 */
	public boolean isOverrideCancelled()
	{
		return m_bOverrideCancelled;
	}

	/**
	 * isPasswordOK returns if the password was verified or not
	 * 
	 * @return whether the password was verified or not
	 */
	public boolean isPasswordOK()
	{

		return m_passwordOK;
	}

	protected void handleUserAction(ActionObject nextAction)
	{
		// no user actions are handled by this dialog
	}

}
