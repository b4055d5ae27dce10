package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Provides support for property settings related to the Review All Subroutine 
 * of the Fund workflow.
 */

public class FundReviewAllPropertyWizard extends PropertyWizard
{
	/**
	 * Constructor
	 */
	public FundReviewAllPropertyWizard()
	{
		 super();
	}

	protected StateObject wizardStart()
	{
		// Starts at the Review All property state with no parent state.
		return new FundReviewAllPropertyState(null);
	}

}
