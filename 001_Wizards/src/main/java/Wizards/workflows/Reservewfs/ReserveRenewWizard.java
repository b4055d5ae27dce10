/*
 * Starts the renewal wizard by returning a new ReserveRenewState as the base wizard's first state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveRenewWizard extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return new ReserveRenewState();
    }
}
