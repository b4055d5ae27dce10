/*
 * Property wizard that starts each run with a new CheckoutBookingProperty as its first state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CheckoutBookingPropertyWizard extends PropertyWizard {

	@Override
	protected StateObject wizardStart() {
		return new CheckoutBookingProperty();
	}
}
