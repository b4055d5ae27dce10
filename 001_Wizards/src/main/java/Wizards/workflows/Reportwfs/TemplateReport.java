/*
 * Shows the abstract of a report for the given script, with OK and Cancel buttons. OK checks the
 * passworded system report for the script and then calls ScheduleSingleReport with the inherited
 * mode. Cancel removes the report list and returns to the previous state.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayAbstract;

import com.velsanix.platform.wizard.ActionObject;

public class TemplateReport extends DisplaySingleReport
{
	private String script;

	public TemplateReport(String script)
	{
		super(17);
		this.script = script;
	}

	protected void startState()
	{
		addButtons();
		getReportInformation(script);
		drawScreen(new DisplayAbstract(), true);
	}

	protected void handleNextStepButtons(ActionObject actionObj)
	{
		switch (getNextStepActionId(actionObj))
		{
			case 10003:
				checkPasswordedSystemReport(script);
				call(new ScheduleSingleReport(mode));
				break;
			case 10008:
				removeReportList();
				switchToPreviousState();
				break;
			default:
				break;
		}
	}

	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
		setDismissButton(10008);
	}
}
