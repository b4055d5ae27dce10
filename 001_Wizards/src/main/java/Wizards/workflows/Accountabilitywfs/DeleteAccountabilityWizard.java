/*
 * Basic wizard that starts the remove-accountability workflow at DeleteAccountabilityState.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteAccountabilityWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new DeleteAccountabilityState();
	}
}
