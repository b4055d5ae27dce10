/*
 * Starts the reserve display property editor by making a new ReserveDisplayProperty its first
 * state.
 */
package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReserveDisplayPropertyWizard extends PropertyWizard {

	//protected methods
	protected StateObject wizardStart() {
		return new ReserveDisplayProperty();
	}
}
