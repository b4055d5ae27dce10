/*
 * Starts a property-editing wizard whose first state is a FundReviewAvailablePropertyState.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The fundReview property editing wizard. 
 */
public class FundReviewAvailablePropertyWizard extends PropertyWizard {

	/* (non-Javadoc)
	 * @see com.velsanix.platform.wizard.PropertyWizard#wizardStart()
	 */
	protected StateObject wizardStart() {		
		// The null argument has no effect, because that state's constructor body is empty.
		return new FundReviewAvailablePropertyState(null);
	}
}
