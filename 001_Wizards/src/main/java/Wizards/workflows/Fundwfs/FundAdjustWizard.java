package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard class responsible for the fund budget adjustment process
 */
public class FundAdjustWizard extends BasicWizard {
    /**
     * Starts the FundAdjustState
     */
    protected StateObject wizardStart() {
        // The fund adjust state starts with id 9, the same id given to the options helper property
        // state.
        return new FundAdjustState(9);
    }
}
