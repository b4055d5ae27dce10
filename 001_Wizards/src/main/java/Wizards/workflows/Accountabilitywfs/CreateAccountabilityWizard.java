package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Create workflow Accountability defines the wizard to allow
 * user to create an Accountability record.
 */
public class CreateAccountabilityWizard extends BasicWizard
{
	/**
	 * Starts the create accountability workflow in CreateAccountabilityState.
	 */
	protected StateObject wizardStart()
	{
		return new CreateAccountabilityState();
	}
}
