/*
 * Starts the maintain-sets workflow by returning MaintainSetsState as its first state.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MaintainSetsWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new MaintainSetsState();
    }
}
