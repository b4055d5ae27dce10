/*
 * Starts fund removal: wizardStart returns a FundRemoveState constructed with action code 11.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundRemoveWizard extends BasicWizard
{
	/**
	 * Constructor.
	 */
	public FundRemoveWizard()
	{
		super();
	}

	protected StateObject wizardStart()
	{
		return new FundRemoveState(11);
	}

}
