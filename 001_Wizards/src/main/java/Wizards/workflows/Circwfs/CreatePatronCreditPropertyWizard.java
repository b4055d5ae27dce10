/*
 * Property wizard whose start state is a new CreatePatronCreditProperty, the patron credit
 * settings screen.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreatePatronCreditPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return (new CreatePatronCreditProperty());
    }
}
