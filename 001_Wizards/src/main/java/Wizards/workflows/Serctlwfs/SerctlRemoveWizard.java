/*
 * Wizard whose start state is a new SerctlRemoveState, so each run begins at control removal.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlRemoveWizard extends BasicWizard
{
    public SerctlRemoveWizard()
    {
    }

    protected StateObject wizardStart()
    {
        return new SerctlRemoveState();
    }
}
