/*
 * Property wizard that starts each run with a new ModifyRequestProperty, which holds the
 * request-edit settings being edited.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyRequestPropertyWizard extends PropertyWizard {
    public ModifyRequestPropertyWizard() {}

    protected StateObject wizardStart() {
	return new ModifyRequestProperty();
    }
}
