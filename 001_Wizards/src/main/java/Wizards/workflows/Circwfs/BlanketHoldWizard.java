package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard entry point; every run starts in a new BlanketHoldState.
 */
public class BlanketHoldWizard extends BasicWizard {
	/**
	 * Starts the BlanketHoldState wizard
	 ******************************************************************************
	 */
	protected StateObject wizardStart() {
		// Set start state
		return new BlanketHoldState();
	}
} // end public class BlanketHoldWizard ( end file )
