/*
 * Starts the property wizard on a new DisplayItemBookingProperty state, which holds the booking
 * display defaults.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayItemBookingPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new DisplayItemBookingProperty ();
	}
}
