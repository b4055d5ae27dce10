package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class PayingBillsPropertyWizard extends PropertyWizard {

	/**
	 * Create the first state of the chain.
	 *
	 * @return StateObject the first state.
	 */
	protected StateObject wizardStart() {
		// Passes null as the owner, which the constructor ignores.
		return new PayingBillsProperty(null);
	}
}
