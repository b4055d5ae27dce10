package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.CEProgressScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JProgressBar;

public class CEProgressState extends StateObject
{

	CEProgressScreen screen;
	/**
	 * Set only by done(). Until then OK is disabled, and a click on it is ignored.
	 */
	boolean done = false;

	/**
	 * this constructor expects a title and a message for the displayed wizard.
	 * 
	 * @param title
	 *            title of the dialog window
	 * @param message
	 *            initial message of the dialog
	 */
	public CEProgressState(String title, String message)
	{
		screen = new CEProgressScreen(title, message);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		setDismissButton(10003);
		// OK starts disabled so the dialog cannot be dismissed before done() runs.
		setNextStepEditable(10003, false);
		drawScreen(screen, true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velsanix.platform.wizard.StateObject#handleUserAction(com.velsanix.platform.wizard.ActionObject)
	 */
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				switch (getNextStepActionId(action))
				{
					case 10003: // OK
					{
						// OK closes the dialog only once done is true. An earlier click does
						// nothing.
						if (done)
						{
							close();
						}

						return;
					}

					default:
					{
						return;
					}
				}
			}
		}
	}

	/**
	 * @return the progress bar reference within this Wizard
	 */
	public JProgressBar getProgressBar()
	{
		return screen.getProgressBar();
	}

	/**
	 * this method allows to set an error message
	 * 
	 * @param errorText
	 *            message to be displayed in case of error
	 */
	public void errorMessage(String errorText)
	{
		// An error also finishes the display, which enables OK so the user can close.
		screen.progressError(errorText);
		this.done();
	}

	/**
	 * this method allows to change the message being displayed
	 * 
	 * @param message
	 *            message to be displayed
	 */
	public void updateMessage(String message)
	{
		screen.setMessage(message);
	}

	/**
	 * this method is called to finalize the display
	 */
	public void done()
	{
		screen.done();
		setNextStepEditable(10003, true);
		done = true;
	}
}
