/*
 * Property wizard that starts with a SuspendingUserProperty state given no parent state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SuspendingUserPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new SuspendingUserProperty(null);
	}
}
