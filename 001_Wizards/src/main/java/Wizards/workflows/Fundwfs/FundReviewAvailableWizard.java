package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the entry point of the review available funds workflow. It always starts at a new
 * FundReviewAvailableState.
 */
public class FundReviewAvailableWizard extends BasicWizard
{
	/**
	 * start the workflow
	 * @return the initial workflow step
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject
	wizardStart()
	{
		return new FundReviewAvailableState();
	}
}
