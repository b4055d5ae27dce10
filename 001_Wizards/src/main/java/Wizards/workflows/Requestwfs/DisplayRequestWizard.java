/*
 * Basic wizard that starts each run on a new DisplayRequestState, the display-request screen
 * logic.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayRequestWizard extends BasicWizard {
    public DisplayRequestWizard() {}

    protected StateObject wizardStart() {
	return new DisplayRequestState();
    }
}
