package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard for modifying a user's booking charges.
 *
 */
public class UserBookingChargesWizard extends BasicWizard {

	/**
	 * Opens directly on the charges state, which starts user lookup through its own helper.
	 */
	protected StateObject wizardStart() {
		return new UserBookingChargesState();
	}
}
