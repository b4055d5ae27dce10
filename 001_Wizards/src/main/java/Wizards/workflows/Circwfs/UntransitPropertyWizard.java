package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the Configure Un-Transit Wizard property driver.
 */

public class UntransitPropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        // The constructor ignores its caller, so null is passed.
        return new UntransitProperty(null);
    }
}
