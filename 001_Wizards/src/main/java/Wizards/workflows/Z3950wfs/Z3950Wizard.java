/*
 * Starts at a SelectDestinationState built without properties, so its property copy is skipped.
 */
package Wizards.workflows.Z3950wfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class Z3950Wizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new SelectDestinationState();
	}
}
