/*
 * Starts the renew-item property wizard by returning a new RenewItemProperty as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewItemPropertyWizard extends PropertyWizard
{
    /*
     * 		Overridden Methods
     */
    
    protected StateObject wizardStart()
    {       
        return new RenewItemProperty(null);
    }        
}
