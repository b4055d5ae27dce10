/*
 * Starts this wizard directly on a ModifyNetworkPolicy state built with writable set to true.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class NetworkConfiguration extends BasicWizard {
    protected StateObject wizardStart() {
        return new ModifyNetworkPolicy(true);
    }
}
