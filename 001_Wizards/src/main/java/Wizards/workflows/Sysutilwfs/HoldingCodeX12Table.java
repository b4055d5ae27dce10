package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Provides the policy management witzard for the holding code X12 table.
 * 
 */
public class HoldingCodeX12Table extends BasicWizard
{

	/**
	 * @see Wizard
	 * 
	 */
	protected StateObject wizardStart()
	{
		// Starts directly in the X12 table policy list, with a new state on each start.
		return new ListHoldingCodeX12Table();
	}
}
