/*
 * Shows the user's charge history on UserStatusScreen 793, titled with UA, and asks whether to go
 * on. Checkout sets wh to "Y" and closes, and cancel sets wh to "N" and closes. Investigate starts
 * a ChargeHistoryHelperState without closing or setting wh.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserStatusScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UserLoanHistoryAlertState extends StateObject {
    private static final int NEXT_STEP_STATE_ACTION = 1;
    private static final int NEXT_STEP_ACTION_INVESTIGATE = 2;

    protected void startState() {
        setScreenTitle(getSimpleData("UA") + "  $<charge_history>");
        addButtons();
        drawScreen(new UserStatusScreen(793), true);
    }

    protected void addButtons() {
        addNextStep(NEXT_STEP_STATE_ACTION, "$<checkout_to_user>");
        addNextStep(NEXT_STEP_ACTION_INVESTIGATE, "$<loan_history_wfsf_balloon>");
        addNextStep(10008, "$<nsbutton_cancel>");
        // Checkout to user is the default button.
        setDefaultButton(NEXT_STEP_STATE_ACTION);
    }


    public void handleUserAction(ActionObject action) {

        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
                switch (getNextStepActionId(action)) {
                    case NEXT_STEP_STATE_ACTION:
                        setSimpleData("wh", "Y");
                        close();
                        break;


                    // wh is left as it was, and this state stays open after the helper starts.
                    case NEXT_STEP_ACTION_INVESTIGATE:
                        startActionHelper(new ChargeHistoryHelperState());
                        break;

                    case 10008:
                        setSimpleData("wh", "N");
                        close();
                        break;
                }

                break;
        }
    }
}
