/*
 * Starts interest creation by returning a new CreateInterestState as the wizard's first state.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateInterestWizard extends BasicWizard {
    public CreateInterestWizard() {
        super();
    }
    protected StateObject wizardStart() {
        return new CreateInterestState();
    }
}
