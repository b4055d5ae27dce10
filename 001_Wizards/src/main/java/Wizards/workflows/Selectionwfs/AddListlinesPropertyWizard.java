package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The property UI for the AddListlines Facility
 *
 */

public class AddListlinesPropertyWizard extends PropertyWizard {

    /**
     * The property wizard always opens on the add listlines property state.
     */
    protected StateObject wizardStart() {
        return new AddListlinesPropertyState();
    }
}
