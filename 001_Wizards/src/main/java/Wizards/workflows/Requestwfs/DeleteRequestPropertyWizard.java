/*
 * Property wizard whose first state is the DeleteRequestProperty settings page.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteRequestPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new DeleteRequestProperty();
	}
}
