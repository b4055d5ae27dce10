package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Entry point for user booking removal property dialog.
 * 
 */
public class DeleteUserBookingPropertyWizard extends PropertyWizard {

	/**
	 * Redefined version of wizardStart() that is to return the first property
	 * dialog to be executed
	 * 
	 * @return StateObject the user booking removal property dialog
	 */
	protected StateObject wizardStart() {
		// The property wizard opens straight on the user booking removal dialog.
		return new DeleteUserBookingProperty();
	}

}
