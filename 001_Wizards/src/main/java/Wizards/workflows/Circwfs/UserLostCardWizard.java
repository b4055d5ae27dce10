package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * User Lost Card Wizard This wizard provides the ability to mark a user's card
 * as lost.
 */
public class UserLostCardWizard extends BasicWizard {
    /**
     * This method is called when the wizard is first run by the workflow.
     */
    protected StateObject wizardStart() {
        return new UserLostCardState();
    }
}
