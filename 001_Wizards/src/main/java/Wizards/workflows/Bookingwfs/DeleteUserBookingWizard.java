package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard code for the Remove User Booking (Patron) workflow.
 */
public class DeleteUserBookingWizard extends BasicWizard {

	/**
	 * Each run of the wizard starts from a new DeleteUserBookingState.
	 */
	protected StateObject wizardStart() {
		return new DeleteUserBookingState();
	}
}
