/*
 * Property wizard whose first state is a new AddBriefTitleProperty, created on each wizardStart
 * call.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddBriefTitlePropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new AddBriefTitleProperty();
    }
}
