/*
 * Basic wizard that starts each run on a new DuplicateRequestState, the duplicate-request workflow
 * logic.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DuplicateRequestWizard extends BasicWizard {
    public DuplicateRequestWizard() {}

    protected StateObject wizardStart() {
	return new DuplicateRequestState();
    }
}
