/*
 * Wizard whose wizardStart returns a new DisplayCourseState, so each start begins a fresh display
 * session.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayCourseWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new DisplayCourseState();
	}

}
