/*
 * Starts the modify-control property wizard with a SerctlModifyProperty state, passing null
 * because that constructor ignores its argument.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlModifyPropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new SerctlModifyProperty(null);
    }
}
