package Wizards.workflows.Reportwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Entry point of the wizard; each start opens a new DisplayFinished state.
 */
public class DisplayFinishedReports extends BasicWizard
{
	/**
	 * wizardStart: Executes the start of a new instance of this wizard
	 * @return State
	 */
	protected StateObject wizardStart()
	{
		return new DisplayFinished();
	}
}
