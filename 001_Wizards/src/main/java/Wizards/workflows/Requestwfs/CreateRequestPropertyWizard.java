/*
 * Property wizard whose first state is the CreateRequestProperty settings page.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateRequestPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new CreateRequestProperty();
	}
}
