/*
 * Starts the set display wizard with a new DisplaySetsState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplaySetsWizard extends BasicWizard {

	protected StateObject wizardStart() {
		return new DisplaySetsState();
	}

}
