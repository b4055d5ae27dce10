package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard code for the Discharge Booking workflow.
 */
public class DischargeBookingWizard extends BasicWizard {

	/**
	 * Each run of the wizard starts from a new DischargeBookingState.
	 */
	protected StateObject wizardStart() {
		return new DischargeBookingState();
	}
}
