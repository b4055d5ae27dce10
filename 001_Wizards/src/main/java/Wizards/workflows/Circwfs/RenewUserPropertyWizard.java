/*
 * Property wizard whose wizardStart returns a new RenewUserProperty settings state each time it is
 * called.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewUserPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new RenewUserProperty();
	}
}
