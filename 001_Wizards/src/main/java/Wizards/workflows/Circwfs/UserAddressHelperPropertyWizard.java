/*
 * Opens the property editor for the confirm-address helper, starting at UserAddressHelperProperty
 * with no caller.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserAddressHelperPropertyWizard extends PropertyWizard { 
    protected StateObject wizardStart(){
        return(new UserAddressHelperProperty(null));
    }
}
