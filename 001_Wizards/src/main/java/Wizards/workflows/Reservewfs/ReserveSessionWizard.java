/*
 * Starts the session property wizard with a new ReserveSessionState as its first state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveSessionWizard extends PropertyWizard
{
    protected StateObject wizardStart()
    {
        return new ReserveSessionState();
    }
}
