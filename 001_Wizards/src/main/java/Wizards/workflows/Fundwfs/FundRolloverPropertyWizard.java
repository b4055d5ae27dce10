package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundRolloverPropertyWizard extends PropertyWizard
{
	/**
	 * start the workflow
	 * @return the initial workflow step
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject
	wizardStart()
	{
		// This is the entry point of the rollover property workflow and always starts a new
		// property state.
		return new FundRolloverPropertyState();
	}
}
