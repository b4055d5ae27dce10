package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundRolloverWizard extends BasicWizard
{
	/**
	 * start the workflow
	 * @return the initial workflow step
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject
	wizardStart()
	{
		// This is the entry point of the fund rollover workflow and always starts a new
		// FundRolloverState.
		return new FundRolloverState();
	}
}
