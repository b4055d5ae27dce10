package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard class that initializes the Property State for the Fund Adjust Wizard.
 */
public class FundAdjustPropertyWizard extends PropertyWizard {
    /**
     * Initializes FundAdjustPropertyState.
     */
    protected StateObject wizardStart() {
        // The property wizard opens directly on the fund adjust property state.
        return new FundAdjustPropertyState();
    }
}
