/*
 * Property wizard whose wizardStart returns a new ModifyCourseProperty for editing the
 * modify-course settings.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyCoursePropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new ModifyCourseProperty();
	}
	
}
