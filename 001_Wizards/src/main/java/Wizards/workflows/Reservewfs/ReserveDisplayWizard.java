package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Basic wizard that starts in the Reserve Display state.
 */
public class ReserveDisplayWizard extends BasicWizard {

	//protected method
	protected StateObject wizardStart() {
		return new ReserveDisplayState();
	}

	//end definition of ReserveDisplayWizard class
}
