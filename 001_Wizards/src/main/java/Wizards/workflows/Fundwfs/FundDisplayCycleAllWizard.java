package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
* Class which extends the <i>BasicWizard</i> class to implement the Fund Display Cycle All Wizard.
 */

public class FundDisplayCycleAllWizard extends BasicWizard {

    /**
     * Gets the initial state object.
     * 
     * @return StateObject - the StateObject containing the initial state of the wizard.
     */
    protected StateObject wizardStart() {
        // Action 3 is passed to FundLookupState. addFolders has no parented case for 3.
        return new FundDisplayCycleAllState(3);
    }
}
