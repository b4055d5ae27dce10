/*
 * Starts the title-hold display wizard with a new DisplayTitleHoldState.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayTitleHoldWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new DisplayTitleHoldState();
	}
}
