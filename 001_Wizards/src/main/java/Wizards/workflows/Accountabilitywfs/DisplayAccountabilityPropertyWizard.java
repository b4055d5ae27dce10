/*
 * Property wizard whose starting state is the display-workflow settings editor,
 * DisplayAccountabilityProperty.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayAccountabilityPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new DisplayAccountabilityProperty();
	}
}
