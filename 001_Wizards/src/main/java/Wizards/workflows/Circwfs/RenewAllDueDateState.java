package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SpecialDueDateHelperScreen;

import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Implements a screen to handle special helper dates.
 **/
class RenewAllDueDateState extends StateObject {

    public RenewAllDueDateState() {
    }

    protected void startState() {
        setScreenTitle("$<override_all_failed:c>");

        addButtons();

        drawScreen(new SpecialDueDateHelperScreen(
                       30), true);
    }

    protected void addButtons() {
        // Add the Next Steps
        addNextStep(10003,
                    "$<renew_all_items_button>");
        addNextStep(10008,
                    "$<nsbutton_cancel:u>");
        setDismissButton(10008);
    }

    protected void handleUserAction(ActionObject actionObject) {

        // Fetched before the switch, so CF holds the date the user typed.
        fetchScreenData();
        switch (getActionType(actionObject)) {
        // Process button actions
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObject)) {
            case 10003:

                DataTypeDateTime validator = new DataTypeDateTime();

                // Check the date is valid.
                if (validator.validateData(getSimpleData("CF"))) {
                    //Date is valid, close and flag it
                    close();
                    // "wh" = "Y" tells the caller a valid date was accepted. It is set only after
                    // validation passes.
                    setSimpleData("wh","Y");
                } else {
                    //Not valid, tell user, keep dialog open
                    displayExceptionMessage(17992);
                    return;
                }
                break;
            case 10008:
                // "N" marks a cancel, so the caller does not use CF.
                setSimpleData("wh","N");
                close();
            }
            break;
        }
    }
}
