package com.velsanix.platform.graphics;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that keeps the station locked until the stored pin is entered.
 */
public class StationLock extends BasicWizard
{
	private String pin = null;

	private StationLockPanel screen = null;

	private String iconFile = null;

	public StationLock(String iconFile)
	{
		this.iconFile = iconFile;
	}

	/**
	* Do not call this method.
	*
	* @return 	A {@link StateObject StateObject} representing the
	*			first state of the wizard.
	*/
	protected StateObject wizardStart()
	{
		// The pin is read once, when the wizard starts.
		pin = WorkstationSettings.getPin();

		setWizardTitle(Subroutine.getApplicationTitle());

		return new Start();
	}


	class Start extends StateObject
	{
		public Start()
		{
		}

		/**
		* This is the first method event trigger.
		*
		*/
		protected void startState()
		{
			setScreenTitle("$<lock_station:u>");

			// 10003 is the step id that handleUserAction matches for OK.
			addNextStep(10003, "$<nsbutton_ok:u>");
			setDefaultButton(10003);

			screen = new StationLockPanel(iconFile);

			drawScreen(screen, true);

			return;
		}

		/**
		* Event trigger method used to handle all action performed by the end user.
		*
		* @param ao ActionObject used to determine action performed.
		* @see #getActionType(ActionObject)
		* @see #getNextStepActionId(ActionObject)
		*
		*/
		public void handleUserAction(ActionObject ao)
		{
			switch (getActionType(ao))
			{
				// Only a next-step button action with step 10003 is handled; every other action is ignored.
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao))
					{
						case 10003:
							okAction();
							break;
					}
					break;
			}

			return;
		}

		/**
		* Action for Ok button.
		*
		* <p>If the system has a pin set, the entered pin must
		* equal it.  If no pin is set, the field must be empty.
		* Otherwise an error is shown and the field is cleared.
		*/
		private void okAction()
		{
			boolean match = true;

			String label = screen.getPin();

	        // With a stored pin, only an exact match unlocks. With no stored pin, only an empty
	        // entry unlocks.
	        if ((pin != null) && (pin.length() > 0))
			{
				if ((label == null) || (label.length() == 0) ||
					!label.equals(pin))
				{
					match = false;
				}
			} else if ((label != null) && (label.length() > 0))
			{
				match = false;
			}

			if (match)
			{
				// Closing the wizard also restarts the idle timer.
				close();
				new IdleListener().resetTimer();
			} else
			{
				displayErrorMessage("Incorrect");
				screen.resetField();
			}

			return;
		}
	}
}
