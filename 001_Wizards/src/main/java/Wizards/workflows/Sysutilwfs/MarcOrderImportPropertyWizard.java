/*
 * Property wizard whose starting state is a new MarcOrderImportProperty page.
 */
package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class MarcOrderImportPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return (new MarcOrderImportProperty());
	}
}
