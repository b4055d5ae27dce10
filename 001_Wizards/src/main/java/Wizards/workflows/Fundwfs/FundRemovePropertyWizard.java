package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Provides support for property settings related to the Remove Subroutine of
 * the Funds workflow.
 */

public class FundRemovePropertyWizard extends PropertyWizard
{
	/**
	 * Constructor
	 */
	public FundRemovePropertyWizard()
	{
		super();
	}

	protected StateObject wizardStart()
	{
		// Starts directly at the remove property state with no source state.
		return new FundRemovePropertyState(null);
	}

}
