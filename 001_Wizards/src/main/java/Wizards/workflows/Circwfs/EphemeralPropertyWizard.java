/*
 * Property wizard whose first state is an EphemeralProperty built with a null parameter.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class EphemeralPropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new EphemeralProperty(null);
    }
}
