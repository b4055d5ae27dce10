/*
 * Property wizard that starts on a new ModifyOutreachProperty, which edits the modify-outreach
 * properties.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyOutreachPropertyWizard extends PropertyWizard {
    public ModifyOutreachPropertyWizard() {
    }

    @Override
    protected StateObject wizardStart() {
        return new ModifyOutreachProperty();
    }
}
