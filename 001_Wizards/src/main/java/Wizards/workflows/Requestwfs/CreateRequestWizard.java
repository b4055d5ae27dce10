/*
 * Basic wizard that starts in CreateRequestState.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateRequestWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new CreateRequestState();
	}
}
