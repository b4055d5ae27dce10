/*
 * Property wizard whose start state is an UnsuspendingUserProperty created with a null parent.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class UnsuspendingUserPropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return (new UnsuspendingUserProperty(null));
    }
}
