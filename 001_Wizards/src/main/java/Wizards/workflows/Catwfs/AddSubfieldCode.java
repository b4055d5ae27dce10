package Wizards.workflows.Catwfs;

import Screens.workflows.Catwfs.AddSubfieldCodeScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The "add subfield delimiter code" helper: a small window of subfield code buttons; a button
 * types the subfield delimiter and its code where the user was typing in the record editor.
 */
public class AddSubfieldCode extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new StateObject()
        {
            protected void startState()
            {
                addNextStep(10009, "$<nsbutton_close:u>");
                setDismissButton(10009);
                setScreenTitle("$<add_subfield_delimiter_code:c>");
                drawScreen(new AddSubfieldCodeScreen(), true);
            }

            protected void handleUserAction(ActionObject action)
            {
                if (getActionType(action) == ActionObject.ACTION_NEXT_STEP_BUTTON && getNextStepActionId(action) == 10009)
                    close();
            }
        };
    }
}
