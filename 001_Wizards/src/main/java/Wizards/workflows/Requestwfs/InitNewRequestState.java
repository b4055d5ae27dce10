/*
 * Dialog that asks for a new request ID in KH and reports through isValid whether one was
 * confirmed. OK checks KH and keeps the dialog open when it is empty; Cancel closes it with the
 * result still false.
 */
package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.InitNewRequestScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class InitNewRequestState extends StateObject {
    /**
     * Set only when OK finds KH filled. Callers read it through isValid after the dialog closes.
     */
    private boolean bValid = false;

    public boolean isValid() {
	return bValid;
    }

    protected void startState() {
	setScreenTitle("$<new_request_ID>");
	addButtons();
	drawScreen(new InitNewRequestScreen(), true);
	focusSimpleDataField("KH");
    }

    protected void addButtons() {
	addNextStep(10003, "$<nsbutton_ok:u>");
	addNextStep(10009, "$<nsbutton_cancel:u>");
	setDismissButton(10009);
    }

    /**
     * Only next-step button actions are handled. Button 10009 closes the dialog and leaves bValid false.
     */
    protected void handleUserAction(ActionObject action) {
	switch (getActionType(action)) {
	case ActionObject.ACTION_NEXT_STEP_BUTTON:
	    switch (getNextStepActionId(action)) {
	    case 10003:
		fetchScreenData();
		// An empty KH shows message 16270 and breaks out without closing, so the user can try
		// again.
		if (missingRequiredSimpleData("KH")) {
		    displayExceptionMessage(16270);
		    focusSimpleDataField("KH");
		    break;
		}
		bValid = true;
		// falls through to close the dialog
	    case 10009:
		close();
	    }
	}
    }
}
