package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * CreateHistoryPropertyWizard is a property wizard for displaying history lookup
 * properties screens.
 *
 * @see BasicWizard
 * @see PropertyObject
 */
public class CreateHistoryPropertyWizard extends PropertyWizard { 

    /**
     * Opens the property screens on a CreateHistoryProperty, which loads and saves the history
     * settings.
     */
    protected StateObject wizardStart() {
        return new CreateHistoryProperty();
    }

}
