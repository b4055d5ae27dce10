/*
 * Basic wizard that starts the display-accountability workflow at DisplayAccountabilityState.
 */
package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DisplayAccountabilityWizard extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new DisplayAccountabilityState();
	}
}
