package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard whose only start state lists extended attribute policies.
 */
public class ExtAttrConfiguration extends BasicWizard {
    /**
     * @return the initial state of the wizard
     */
    protected StateObject wizardStart() {
        return (new ListExtAttrPolicy());
    }

}
