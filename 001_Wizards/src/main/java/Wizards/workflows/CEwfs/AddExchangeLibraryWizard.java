/*
 * Starts the add exchange library wizard by returning a new SelectWorkformState, built with the
 * argument 1, as its first state.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Add Exchange Library wizard.
 */
public class AddExchangeLibraryWizard extends BasicWizard {

	/**
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		return new SelectWorkformState(1);
	}
}
