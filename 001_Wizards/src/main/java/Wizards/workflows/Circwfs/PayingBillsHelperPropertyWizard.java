package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class PayingBillsHelperPropertyWizard extends PropertyWizard {

	/**
	 * Create the behavior
	 *
	 * @return StateObject initialized for the help simple property.
	 */
	protected StateObject wizardStart() {
		// Uses the constructor without an owner.
		return new PayingBillsHelperProperty();
	}
}
