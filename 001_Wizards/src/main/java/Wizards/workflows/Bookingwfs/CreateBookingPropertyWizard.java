/*
 * Property wizard that starts each run with a new CreateBookingProperty as its first state.
 */
package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateBookingPropertyWizard extends PropertyWizard {
    @Override
    protected StateObject wizardStart() {
        return new CreateBookingProperty();
    }
}
