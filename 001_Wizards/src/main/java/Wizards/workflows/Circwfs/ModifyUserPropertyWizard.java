package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * Displays all the properties available in the Modify User module
 */
public class ModifyUserPropertyWizard extends PropertyWizard {
        
    /**
     * The property state starts with no parent.
     */
    protected StateObject wizardStart() {	
        return new ModifyUserProperty(null);  
    }
}
