/*
 * Basic wizard that starts the recurring order-create workflow with a new
 * OrderCreateRecurringState.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderCreateRecurringWizard extends BasicWizard {

    protected StateObject wizardStart() {
        return new OrderCreateRecurringState();
    }
}
