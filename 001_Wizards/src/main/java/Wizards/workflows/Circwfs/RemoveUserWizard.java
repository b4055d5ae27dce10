/*
 * Wizard whose first state, RemoveUserState, runs the whole user-removal workflow.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class RemoveUserWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new RemoveUserState();
    }
}
