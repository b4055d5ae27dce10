/*
 * Property wizard that starts on a new ModifyHistoryProperty, which edits the modify-history
 * properties.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyHistoryPropertyWizard extends PropertyWizard {
    public ModifyHistoryPropertyWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new ModifyHistoryProperty();
    }
}
