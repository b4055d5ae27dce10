/*
 * Starts the discharge wizard by returning a new DischargeState as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DischargeWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new DischargeState();
	}
}
