/*
 * Basic wizard whose first state is the non-helper SerctlModifyState, which modifies a serial
 * control record.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlModifyWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new SerctlModifyState();
    }
}
