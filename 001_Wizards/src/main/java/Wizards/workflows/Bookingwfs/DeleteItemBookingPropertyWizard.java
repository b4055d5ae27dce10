package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *
 * Entry point for item booking removal property dialog
 *
 */
public class DeleteItemBookingPropertyWizard extends PropertyWizard {

	/**
	 * Redefined version of wizardStart() that is to return the first property
	 * dialog to be executed
	 *
	 * @return StateObject the item booking removal property dialog
	 */
	protected StateObject wizardStart() {
		// The property wizard opens straight on the item booking removal dialog.
		return new DeleteItemBookingProperty();
	}

}
