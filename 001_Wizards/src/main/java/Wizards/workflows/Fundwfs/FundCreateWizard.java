package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
* Class which extends the <i>BasicWizard</i> class to implement a Fund Create Wizard.
 * This wizard invokes a state object that displays the first screen.
 */

public class FundCreateWizard extends BasicWizard {

    /**
     * Gets the initial state object.
     * 
     * @return StateObject - the StateObject containing the initial state of the wizard.
     */
    protected StateObject wizardStart() {
        // The 5 is handed to FundCreateState as its action; how that action is used is decided
        // there.
        return new FundCreateState(5);
    }
}
