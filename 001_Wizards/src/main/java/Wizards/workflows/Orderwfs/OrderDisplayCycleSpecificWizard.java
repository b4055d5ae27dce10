package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Displays an order.
 */
public class OrderDisplayCycleSpecificWizard extends BasicWizard {
	
	/**
	 * returns the first state of the wizard
	 */
	
	protected StateObject wizardStart() {
		// The wizard always begins in the default display state, with action 1.
		return new OrderDisplayCycleSpecificState();
	}
}
