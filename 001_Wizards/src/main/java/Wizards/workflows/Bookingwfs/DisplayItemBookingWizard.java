/*
 * Starts a basic wizard whose first state is a new DisplayItemBookingState.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayItemBookingWizard extends BasicWizard {
	
	protected StateObject wizardStart() {
		return new DisplayItemBookingState();
	}
}
