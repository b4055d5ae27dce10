/*
 * Property wizard whose starting state is OrderCreateRecurringPropertyState, for editing recurring
 * order-create settings.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class OrderCreateRecurringPropertyWizard extends PropertyWizard {

    protected StateObject wizardStart() {
        return new OrderCreateRecurringPropertyState();
    }
}
