/*
 * Basic wizard that starts in DeleteRequestState.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteRequestWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new DeleteRequestState();
	}
}
