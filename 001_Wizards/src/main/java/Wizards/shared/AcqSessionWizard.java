package Wizards.shared;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * AcqSessionWizard: the property wizard that collects acquisitions session information.
 */
public class AcqSessionWizard extends PropertyWizard {
	/**
	 * @return StateObject: AcqSessionState class object.
	 */
	protected StateObject wizardStart() {
		// Each start of this wizard returns a new AcqSessionState rather than reusing one.
		return new AcqSessionState();
	}
}
