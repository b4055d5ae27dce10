/*
 * Wizard whose first state is a new ModifyInterestState, created on each call to wizardStart.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyInterestWizard extends BasicWizard {
    public ModifyInterestWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new ModifyInterestState();
    }
}
