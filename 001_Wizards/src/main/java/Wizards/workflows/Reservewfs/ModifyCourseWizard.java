/*
 * Wizard whose wizardStart returns a new ModifyCourseState, so each start begins a fresh modify
 * session.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyCourseWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new ModifyCourseState();
	}

}
