/*
 * Starts the add-listlines wizard with a new AddListlinesState as its first state.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The UI for the AddListlines Facility
 *
 */

public class AddListlinesWizard extends BasicWizard {

    protected StateObject wizardStart() {
        return new AddListlinesState();
    }
}
