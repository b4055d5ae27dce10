package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Opens the property editor for the user address workflow, starting at UserAddressProperty with no
 * start state.
 */
public class UserAddressPropertyWizard extends PropertyWizard { 
    protected StateObject wizardStart(){
        return(new UserAddressProperty(null));
    }
}
