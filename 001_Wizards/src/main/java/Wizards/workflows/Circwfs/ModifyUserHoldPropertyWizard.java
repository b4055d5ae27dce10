/*
 * Property wizard whose first state is a ModifyUserHoldProperty built with a null state argument.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyUserHoldPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new ModifyUserHoldProperty(null);
	}
}
