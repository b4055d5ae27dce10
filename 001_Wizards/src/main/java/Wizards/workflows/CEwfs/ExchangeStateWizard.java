package Wizards.workflows.CEwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the wrapper class for the wizard framework.
 *
 */
public class ExchangeStateWizard extends BasicWizard {

	/**
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		// Starts at location selection and passes PROGRESS_STEP on to SelectLocationState.
		return new SelectLocationState(ExchangeStateState.PROGRESS_STEP);
	}
	
}
