package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Perform Exchange Wizard.
 *
 */
public class PerformExchangeWizard extends BasicWizard {
    /**
     * This returns the initial state for the entry of this wizard.
     *
     * @return com.velsanix.platform.wizard.StateObject
     */
    protected StateObject wizardStart() {
        // Entry point of the exchange workflow; all the work happens in PerformExchangeState.
        return new PerformExchangeState();
    }
}
