package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This wizard is the wizard that shows basic FundReviewAll.
 */
public class FundReviewAllWizard extends BasicWizard
{
	/**
	 * Overrides BasicWizard.wizardStart method to
	 * provide the wizard with the first state.
	 *
	 * @return the first state.
	 */
	protected StateObject wizardStart ()
	{
		// Starts the wizard on the review-all state with id 1.
		return new FundReviewAllState (1);
	}
}
