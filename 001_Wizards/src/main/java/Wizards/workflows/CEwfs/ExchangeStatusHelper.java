package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ExchangeStatusHelperScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the main class for the collection exchange status helper text
 */
public class ExchangeStatusHelper extends StateObject {

	protected void startState() {
		// 10008 is both the close button and the dismiss button, and handleUserAction closes on
		// a next-step button action with that id.
		addNextStep(10008,"$<nsbutton_close:u>");
		setDismissButton(10008);
		drawScreen(new ExchangeStatusHelperScreen(),true);
	}

	protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
       			switch (getNextStepActionId(action)) {
       				case 10008:
       					close();
       					break;
       			}
       			break;
        }
	}
}
