/*
 * Basic wizard that starts each run on a new ModifyRequestState, the modify-request screen logic.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyRequestWizard extends BasicWizard {
    public ModifyRequestWizard() {}

    protected StateObject wizardStart() {
	return new ModifyRequestState();
    }
}
