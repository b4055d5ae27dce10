package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * CreateInterestPropertyWizard is a property wizard for displaying interest
 * creation properties screens.
 *
 * @see BasicWizard
 * @see PropertyObject
 */
public class CreateInterestPropertyWizard extends PropertyWizard {   
    
    /**
     * Opens the property screens on a CreateInterestProperty, which loads and saves interest
     * creation settings.
     */
    protected StateObject wizardStart() {
        return new CreateInterestProperty();
    }
    
}
