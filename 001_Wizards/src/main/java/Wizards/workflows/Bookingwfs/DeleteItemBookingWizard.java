package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Entry point for item booking removal wizard.
 * 
 */
public class DeleteItemBookingWizard extends BasicWizard {

	/**
	 * Redefined version of wizardStart() that is to return the first wizard
	 * state to be executed
	 * 
	 * @return StateObject returns first running state
	 */
	protected StateObject wizardStart() {
		// Each start of the wizard creates a new item booking removal state as its first state.
		return new DeleteItemBookingState();
	}

}
