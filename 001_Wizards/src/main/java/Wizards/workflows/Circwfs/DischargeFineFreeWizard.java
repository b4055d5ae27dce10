/*
 * Launches a basic wizard that starts at a DischargeState constructed with true.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DischargeFineFreeWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new DischargeState(true);
    }
}
