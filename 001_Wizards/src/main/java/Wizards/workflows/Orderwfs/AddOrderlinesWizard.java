/*
 * Wizard whose start state is a new AddOrderlinesState, created on each wizardStart call.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddOrderlinesWizard extends BasicWizard
{
    protected StateObject wizardStart() {
        return new AddOrderlinesState();
    }
    
}
