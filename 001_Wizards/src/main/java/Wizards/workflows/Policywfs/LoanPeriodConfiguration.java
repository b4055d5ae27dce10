/*
 * Wizard whose first state is a new ListLoanPeriodPolicy, so it opens on that policy list.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class LoanPeriodConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return ( new ListLoanPeriodPolicy() );
	}
}
