/*
 * Wizard that opens directly on the environment policy list, returning ListEnvironmentPolicy as
 * its starting state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class EnvironmentConfiguration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListEnvironmentPolicy());
    }
}
