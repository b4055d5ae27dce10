/*
 * Launches a basic wizard that begins at BookdropItemState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DischargeBookdropWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new BookdropItemState();
    }
}
