/*
 * Opens DischargeProperty, the editor for the PROP_DISCHARGING_ settings, as a property wizard.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DischargePropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new DischargeProperty();
    }
}
