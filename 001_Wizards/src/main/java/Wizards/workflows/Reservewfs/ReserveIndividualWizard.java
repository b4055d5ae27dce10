package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Basic wizard that starts in the Individual Reserve state.
 */
public class ReserveIndividualWizard extends BasicWizard {

	// protected methods

	protected StateObject wizardStart() {
		return new ReserveIndividualState();
	}

	//end definition of ReserveIndividualWizard class
}
