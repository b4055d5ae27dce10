/*
 * Check-in prediction variant of the helper state: it leaves out the change-pattern button, and on
 * save it confirms and closes without building a new chronology entry or setting a tab ID. Every
 * other next-step action falls through to the helper's handler.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.ActionObject;

/**
 * State Class for predicting check ins.
 */
public class GeneratePredictionsState extends GeneratePredictionsHelperState
{
	@Override
	protected void addButtons()
	{
		addNextStep(10003, "$<generate_predictions_button>");
		addNextStep(NEXT_STEP_ACTION_SAVE, "$<save_prediction_button>");
		addNextStep(NEXT_STEP_ACTION_REDO, "$<redo_prediction_button>");
		addNextStep(10009,"$<nsbutton_close:u>");
		updateButtons();
	}

	@Override
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case NEXT_STEP_ACTION_SAVE:
						// commit changes
						if (generateCheckins("Y"))
						{
							displayMessage("$<confirmation:u>", getSimpleData("MA"));
							close();
						}
						else
						{
							refreshScreen();
						}
						break;
					default:
						// Generate, redo and close keep the helper's behaviour.
						super.handleUserAction(action);
				}
				break;
			default:
				break;
		}
	}
}
