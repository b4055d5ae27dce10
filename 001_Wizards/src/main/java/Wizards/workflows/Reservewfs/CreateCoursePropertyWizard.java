package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/* Course pref wizards */
public class CreateCoursePropertyWizard extends PropertyWizard {

	/**
	 * Wizard start
	 * @return stateobject
	 */
	protected StateObject wizardStart() {
		// Each start returns a new property state with nothing carried over.
		return new CreateCourseProperty();
	}
}
