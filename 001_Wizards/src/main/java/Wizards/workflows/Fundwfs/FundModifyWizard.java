package Wizards.workflows.Fundwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FundModifyWizard extends BasicWizard
{

	/**
	 * Constructor.
	 */
	public FundModifyWizard()
	{
		super();
	}

	/**
	 * Starts the Modify subroutine action.
	 * 
	 * @return the first state object
	 */
	protected StateObject wizardStart()
	{
		// Opens the modify workflow at its lookup state with action code 7.
		return new FundModifyState(7);
	}

}
