package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property wizard for the Discharge Booking workflow.
 */
public class DischargeBookingPropertyWizard extends PropertyWizard {

	/**
	 * Opens the property state that edits the booking discharge settings.
	 */
	protected StateObject wizardStart() {
		return new DischargeBookingProperty();
	}
}
