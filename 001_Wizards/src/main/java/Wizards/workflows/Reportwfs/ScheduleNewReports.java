/*
 * Wizard that starts at DisplayTemplates; on going back, a DisplaySingleReport that becomes
 * current has its option data reset and its screen refreshed.
 */
package Wizards.workflows.Reportwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ScheduleNewReports extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return new DisplayTemplates();
	}

	public void switchToPreviousState()
	{
		super.switchToPreviousState();
		StateObject stateObj = getCurrentState();
		if (stateObj instanceof DisplaySingleReport)
		{
			((DisplaySingleReport) stateObj).resetOptionDataForDisplay();
			stateObj.refreshScreen();
		}
	}
}
