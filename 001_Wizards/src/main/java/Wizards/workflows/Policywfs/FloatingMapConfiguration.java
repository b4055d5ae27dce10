/*
 * Wizard that begins on the floating map policy list, returning a new ListFloatingMapPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FloatingMapConfiguration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListFloatingMapPolicy());
    }
}
