/*
 * Wizard whose first state is a new ListMaximumGroupFeePolicy, so it opens on that policy list.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MaximumGroupFeeConfiguration extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return ( new ListMaximumGroupFeePolicy() );
	}

}
