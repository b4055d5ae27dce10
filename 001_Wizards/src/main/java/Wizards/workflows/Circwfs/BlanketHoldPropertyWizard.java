/*
 * Gives the property wizard its starting state, a new BlanketHoldProperty built with a null
 * father, which its constructor ignores.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class BlanketHoldPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new BlanketHoldProperty(null);
    }
}
