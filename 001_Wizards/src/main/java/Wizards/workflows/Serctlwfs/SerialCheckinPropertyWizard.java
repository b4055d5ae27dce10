/*
 * Property wizard entry point. wizardStart opens the serial check-in property state and passes
 * null, which that state's constructor never reads.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

// ************************************************************************
// * Serial Checkin Property Wizard Class                                 *
// ************************************************************************
public class SerialCheckinPropertyWizard extends PropertyWizard {

    protected StateObject wizardStart() {
        return new SerialCheckinProperty(null);
    }
}
