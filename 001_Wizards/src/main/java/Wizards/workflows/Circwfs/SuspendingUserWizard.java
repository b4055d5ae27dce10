/*
 * Basic wizard whose first state is a new SuspendUserState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SuspendingUserWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new SuspendUserState();
	}
}
