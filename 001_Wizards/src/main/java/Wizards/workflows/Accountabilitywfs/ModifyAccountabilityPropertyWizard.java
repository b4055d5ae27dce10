/*
 * Property wizard whose starting state is the modify-workflow settings editor,
 * ModifyAccountabilityProperty.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyAccountabilityPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new ModifyAccountabilityProperty();
	}
}
