/*
 * Supplies the first state of a property wizard: wizardStart returns a new RemoveItemHoldProperty,
 * whose screen edits the remove-item-hold settings.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RemoveItemHoldPropertyWizard extends PropertyWizard {

    /**
     * Entry point for the entire wizard
     * 
     */
    protected StateObject wizardStart() {
        return new RemoveItemHoldProperty();
    }
}
