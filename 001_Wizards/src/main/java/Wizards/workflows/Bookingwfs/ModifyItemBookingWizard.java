/*
 * Starts the modify-item-booking wizard with a new ModifyItemBookingState as its first state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyItemBookingWizard extends BasicWizard {

	protected StateObject wizardStart() {

		return new ModifyItemBookingState();
	}

}
