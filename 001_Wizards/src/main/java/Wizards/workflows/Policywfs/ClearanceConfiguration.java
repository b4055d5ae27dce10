package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/** ClearanceConfiguration
 * controls the maintenance of the clearance policies.
 *
 */
public class ClearanceConfiguration extends BasicWizard {

	/**
	 * The workflow always starts at the clearance policy list.
	 */
	protected StateObject wizardStart() {
		return new ListClearancePolicy();
	}
	
}
