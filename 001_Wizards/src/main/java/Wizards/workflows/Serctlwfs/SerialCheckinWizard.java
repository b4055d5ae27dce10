/*
 * Wizard entry point for serial check-in. wizardStart returns a new SerialCheckinState as the
 * first state shown.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

// ************************************************************************
// * Serial Checkin Wizard Class                                          *
// ************************************************************************
public class SerialCheckinWizard extends BasicWizard {

    protected StateObject wizardStart() {
       return new SerialCheckinState();
    }
}
