package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *  Wizard entry point for the user booking charges property.
 */

public class UserBookingChargesPropertyWizard extends PropertyWizard {
   /**
    *  Return the first state in the workflow
    */
   protected StateObject wizardStart() {
      // This property wizard always starts in the booking charges property state.
      return new UserBookingChargesProperty();
    }
}
