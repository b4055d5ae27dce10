/*
 * Final screen of a hold removal: it shows ConfirmHoldRemovedScreen with a single Close button and
 * closes the state when that button is chosen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ConfirmHoldRemovedScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

//Class to display the results of remove
public class ConfirmHoldRemovedState extends StateObject
{
    private String wizardName;

    public ConfirmHoldRemovedState(String pWizardName)
    {

        wizardName = pWizardName;

    }

    protected void startState()
    {
        setScreenTitle("$<remove_holds>");

        // The same id, 10009, serves as the Close button and as the dismiss button, and
        // handleUserAction closes on that id, so all three uses must stay equal.
        addNextStep(10009, "$<nsbutton_close>");
        setDismissButton(10009);
        drawScreen(new ConfirmHoldRemovedScreen(), true);

    }

    public void handleUserAction(ActionObject actionObject)
    {
        // Only next-step button actions are handled. Everything else is ignored.
        switch (getActionType(actionObject))
        {
            // next step chosen
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                switch (getNextStepActionId(actionObject))
                {
                    case 10009:
                    {
                        close();
                        break;
                    }
                }
                break;
            }
        }
    }
}
