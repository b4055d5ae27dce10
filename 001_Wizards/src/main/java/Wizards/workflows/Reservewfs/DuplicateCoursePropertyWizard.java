/*
 * Property wizard whose wizardStart returns a new DuplicateCourseProperty for editing the
 * duplicate-course lookup settings.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DuplicateCoursePropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new DuplicateCourseProperty();
	}
	
}
