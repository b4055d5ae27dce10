/*
 * Starts the add workform wizard with a new ModifyWorkformState as its first state.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddWorkformWizard extends BasicWizard {

	/**
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		return new ModifyWorkformState();
	}
}
