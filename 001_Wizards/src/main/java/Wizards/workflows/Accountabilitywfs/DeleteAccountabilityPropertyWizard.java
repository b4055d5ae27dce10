/*
 * Property wizard whose starting state is the delete-workflow settings editor,
 * DeleteAccountabilityProperty.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DeleteAccountabilityPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new DeleteAccountabilityProperty();
	}
}
