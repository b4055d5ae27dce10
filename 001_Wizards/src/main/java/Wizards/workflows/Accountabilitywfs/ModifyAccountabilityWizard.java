/*
 * Basic wizard that starts the modify-accountability workflow at ModifyAccountabilityState.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyAccountabilityWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new ModifyAccountabilityState();
	}
}
