/*
 * Gives this basic wizard its starting state: a new BillUserState object on each call.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class BillingUserWizard extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new BillUserState();
    }
}
