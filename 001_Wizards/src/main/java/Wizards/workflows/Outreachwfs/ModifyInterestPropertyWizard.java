/*
 * Property wizard that starts on a new ModifyInterestProperty, which edits the modify-interest
 * properties.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyInterestPropertyWizard extends PropertyWizard {
    public ModifyInterestPropertyWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new ModifyInterestProperty();
    }
}
