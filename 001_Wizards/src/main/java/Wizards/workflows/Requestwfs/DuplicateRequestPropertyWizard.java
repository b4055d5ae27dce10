/*
 * Property wizard that starts each run with a new DuplicateRequestProperty, which holds the
 * duplicate-request settings being edited.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DuplicateRequestPropertyWizard extends PropertyWizard {
    public DuplicateRequestPropertyWizard() {}

    protected StateObject wizardStart() {
	return new DuplicateRequestProperty();
    }
}
