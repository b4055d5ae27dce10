/*
 * Wizard that begins on the fee map policy list, returning a new ListFeeMapPolicy state.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FeeMapConfiguration extends BasicWizard {
    /**
     * @return result
     */
    protected StateObject wizardStart() {
        return (new ListFeeMapPolicy());
    }
}
