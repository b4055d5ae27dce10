package Wizards.workflows.Reportwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class CopySingleReport extends DisplaySingleReport
{
	/**
	 * CopySingleReport constructor
	 * @param editMode - mode that report is in
	 */
	public CopySingleReport(int editMode)
	{
		super(editMode);
	}

	/**
	 * handleNextStepButtons: Manages the buttons for this screen
	 * @param action Object containing which button was pressed
	 */
	@Override
	protected void handleNextStepButtons(ActionObject action)
	{
		String[] toClear = {"oa", "ox"};

		switch (getNextStepActionId(action))
		{
			case 10003:
				fetchScreenData();

				// "oa" is read before errorChecking and sendReportOptions, so Schedule receives
				// the value that was on the screen.
				String returnValue = getSimpleData("oa");
				int errCode = errorChecking();
				if (errCode == 0)
				{
					// "o6" is set to "Y" only after errorChecking returns 0.
					setSimpleData("o6", "Y");
					resetOptionDataForSchedule();
					errCode = sendReportOptions();
				}
				if (errCode == 0)
				{
					// When "od" is "n", a template is created and "oa" and "ox" are cleared, so
					// startOver does not reuse them. Otherwise scheduling is started.
					if (Clib.strEqual(getSimpleData("od"), "n"))
					{
						createTemplateReport();
						clearSimpleData(toClear);
						startOver();
					}
					else
					{
						call(new Schedule(returnValue, mode));
					}
				}
				break;

			case 10008:
				removeReportList();
				switchToPreviousState();
				break;
		}
	}

	/**
	 * addButtons - Adds defined action buttons
	 */
	@Override
	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");

		setDefaultButton(10003);
		// Cancel is also the dismiss button, so dismissing the window takes the cancel path.
		setDismissButton(10008);
	}
}
