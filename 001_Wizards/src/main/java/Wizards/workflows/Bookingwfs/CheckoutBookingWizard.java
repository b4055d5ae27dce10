/*
 * Basic wizard that starts each run with a new CheckoutBookingState as its first state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CheckoutBookingWizard extends BasicWizard {
    @Override
    protected StateObject wizardStart() {
        return new CheckoutBookingState();
    }
}
