/*
 * Wizard that starts the set-modification workflow with a new ModifySetsState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifySetsWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new ModifySetsState();
    }
}
