/*
 * Property wizard that starts each run with a new DisplayRequestProperty, which holds the
 * display-request settings being edited.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayRequestPropertyWizard extends PropertyWizard {
    public DisplayRequestPropertyWizard() {}

    protected StateObject wizardStart() {
	return new DisplayRequestProperty();
    }
}
