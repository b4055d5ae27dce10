/*
 * Basic wizard whose first state is SelectionlistOrderState.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SelectionlistOrderWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new SelectionlistOrderState();
	}
}
