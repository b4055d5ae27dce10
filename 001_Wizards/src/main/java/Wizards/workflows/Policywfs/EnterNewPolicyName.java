/*
 * Prompts for a new policy name in Wo and closes only once the name is present and passes
 * errorChecking, which subclasses override to add their own rules.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayNewPolicyName;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class EnterNewPolicyName extends StateObject {
    protected void startState() {
        // Wo is cleared before drawing so the field never opens with a name from an earlier run.
        clearSimpleData("Wo");

        addButtons();

        drawScreen(new DisplayNewPolicyName(), true);

        focusSimpleDataField("Wo");
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
    }

    /**
     * @param action
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case 10003: {
                fetchScreenData();

                // A blank name shows message 16402, and an errorChecking failure shows the text
                // that the check left in MA. Both keep the state open and refocus Wo for another
                // try.
                if (missingRequiredSimpleData("Wo")) {
                    displayExceptionMessage(16402);
                    focusSimpleDataField("Wo");
                } else {
                    if (errorChecking()) {
                        displayErrorMessage(getSimpleData("MA"));
                        focusSimpleDataField("Wo");
                    } else {
                        close();
                    }
                }
            }
                break;

            case 10008: {
                close();
            }
                break;
            }
            break;
        }
    }

    /**
     * @return result
     */
    protected boolean errorChecking() {
        return (false);
    }
}
