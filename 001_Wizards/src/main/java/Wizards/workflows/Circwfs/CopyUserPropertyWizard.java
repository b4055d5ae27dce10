/*
 * Property wizard whose start state is a CopyUserProperty built with no wizard passed in.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CopyUserPropertyWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return (new CopyUserProperty(null));
    }
}
