/*
 * Starts the individual reserve property editor by making a new ReserveIndividualProperty its
 * first state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveIndividualPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new ReserveIndividualProperty();
	}

	//end definition of ReserveIndividualPropertyWizard class
}
