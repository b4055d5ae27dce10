/*
 * Basic wizard whose run begins with a new CreatePatronCreditState as its start state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreatePatronCredit extends BasicWizard
{
    protected StateObject wizardStart()
    {
        return (new CreatePatronCreditState());
    }
}
