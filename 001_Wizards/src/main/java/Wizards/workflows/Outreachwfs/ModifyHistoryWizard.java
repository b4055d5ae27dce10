/*
 * Wizard whose first state is a new ModifyHistoryState, created on each call to wizardStart.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyHistoryWizard extends BasicWizard {
    public ModifyHistoryWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new ModifyHistoryState();
    }
}
