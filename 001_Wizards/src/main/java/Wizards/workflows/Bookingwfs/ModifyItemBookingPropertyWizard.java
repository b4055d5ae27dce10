/*
 * Starts the property wizard by returning a new ModifyItemBookingProperty as its first state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyItemBookingPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {

		return new ModifyItemBookingProperty();
	}

}
