/*
 * Gives the property wizard its starting state: a new BillingUserProperty object on each call.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class BillingUserPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new BillingUserProperty();
    }
}
