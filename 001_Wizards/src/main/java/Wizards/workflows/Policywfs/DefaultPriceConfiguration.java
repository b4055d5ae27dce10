package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard whose only start state lists default price policies.
 */
public class DefaultPriceConfiguration extends BasicWizard {
    /**
     * @return the initial state of the wizard
     */
    protected StateObject wizardStart() {
        return (new ListDefaultPricePolicy());
    }
}
