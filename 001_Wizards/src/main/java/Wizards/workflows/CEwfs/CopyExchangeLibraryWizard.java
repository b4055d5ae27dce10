package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SelectCopyLocationScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Prompts user for location and calls the modify state machine to edit data
 */
public class CopyExchangeLibraryWizard extends BasicWizard
{

	//start state
	protected StateObject wizardStart()
	{
		return new CopyLocationState();
	}

	   /**
	* Prompts user for location to Copy
	*
	*/
	public class CopyLocationState extends StateObject
	{
		private SelectCopyLocationScreen screen;


		/**
		 * Adds the navigation buttons and draws the location screen.
		 */
		protected void startState()
		{
			// These IDs must match the cases in handleUserAction.
			addNextStep(10001, "$<duplicate:u>");
			setDefaultButton(10001);
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);

			screen = new SelectCopyLocationScreen();
			drawScreen(screen, true);
		}





		/**
		 * Handles the navigation buttons.
		 */
		protected void handleUserAction(ActionObject actobj)
		{
			// Only navigation actions are handled; any other action type is ignored.
			switch (getActionType(actobj))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON: // navigation button
				{
					switch (getNextStepActionId(actobj))
					{
						case 10001:
							// The selected location and the copy-profiles choice are read when the
							// button is pressed, then handed to a copy-mode modify state.
							call(ModifyLocationState.createCopyLocationState(screen.getSelectedLocation(),screen.getCopyProfiles()));
							break;

                        case 10008:
                            close();
                            break;

					}

					break;
				}
			}
		}




	}
}
