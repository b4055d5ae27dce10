/*
 * Opens the property wizard on CreateAccountabilityProperty, the create-defaults screen.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateAccountabilityPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new CreateAccountabilityProperty();
	}
}
