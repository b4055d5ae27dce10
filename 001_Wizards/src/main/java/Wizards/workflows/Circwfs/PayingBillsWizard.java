package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * PayingBillsWizard class.
 *
 */
public class PayingBillsWizard extends BasicWizard {

	/**
	 * Create the first state of the chain.
	 *
	 * @return StateObject the first state.
	 */
	protected StateObject wizardStart() {

		// Every run of the wizard starts in PayBillsState.
		return new PayBillsState();
	}
}
