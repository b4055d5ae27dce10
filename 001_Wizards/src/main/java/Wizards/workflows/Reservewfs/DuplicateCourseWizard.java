/*
 * Wizard whose wizardStart returns a new DuplicateCourseState, so each start begins a fresh
 * duplicate session.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DuplicateCourseWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new DuplicateCourseState();
	}

}
