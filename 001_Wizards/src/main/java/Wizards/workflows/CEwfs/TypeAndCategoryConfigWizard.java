package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard that starts the type and category configuration state.
 */
public class TypeAndCategoryConfigWizard extends BasicWizard {

	/**
	 * OVERRIDE:
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		// Each start creates a fresh state, so every run takes and releases its own locks.
		return new TypeAndCategoryConfigState();
	}

}
