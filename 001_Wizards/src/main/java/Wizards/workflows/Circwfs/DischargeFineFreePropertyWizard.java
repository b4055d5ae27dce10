/*
 * Opens DischargeFineFreeProperty as a property wizard with a null parent.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DischargeFineFreePropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new DischargeFineFreeProperty(null);
    }
}
