/*
 * Basic wizard that starts the item inventory workflow by returning a new ItemInventoryState as
 * its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ItemInventoryWizard extends BasicWizard
{
    /**
     * Entry point for the wizard
     */
    protected StateObject wizardStart()
    {
        return new ItemInventoryState();
    }
}
