/*
 * Basic wizard that starts its state flow with a new RenewUserState each time wizardStart is
 * called.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class RenewUserWizard extends BasicWizard {

	/* Start Wizard State Flow */
	protected StateObject wizardStart() {

		return new RenewUserState();
	}

}
