/*
 * Starts the remove-control property wizard with a SerctlRemoveProperty state, passing null
 * because that constructor ignores it.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlRemovePropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new SerctlRemoveProperty(null);
    }
}
