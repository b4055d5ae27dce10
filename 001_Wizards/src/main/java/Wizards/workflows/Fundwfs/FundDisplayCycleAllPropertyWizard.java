package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
* Class which extends the <i>PropertyWizard</i> class to implement the Fund Display Cycle All Property Wizard.
 */

public class FundDisplayCycleAllPropertyWizard extends PropertyWizard {
    
    /**
     * Gets the initial state object.
     * 
     * @return StateObject - the StateObject containing the initial state of the wizard.
     */
    protected StateObject wizardStart() {
        // The wizard starts directly in the property state, which reads and saves the
        // PROP_FUNDDISPLAY_ALL_* settings.
        return new FundDisplayCycleAllProperty();
    }
}
