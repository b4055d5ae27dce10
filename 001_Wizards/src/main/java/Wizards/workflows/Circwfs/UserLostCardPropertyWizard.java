/*
 * Starts the property wizard with UserLostCardProperty as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class UserLostCardPropertyWizard extends PropertyWizard
{

    protected StateObject wizardStart()
    {
        return new UserLostCardProperty();
    }
 
}
