/*
 * Report options state with four buttons. Schedule passes the options and mode to a Schedule
 * state, and save-as-template sends the options and then creates a template. Run-now sends the
 * options and creates the report at once with od a, and cancel drops the report list and goes
 * back. A successful run-now opens ScheduleConfirmation, and remapWindow routes on the step chosen
 * there just as Schedule does.
 */
package Wizards.workflows.Reportwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ScheduleSingleReport extends DisplaySingleReport
{
	public ScheduleSingleReport(int mode)
	{
		super(mode);
	}

	protected void handleNextStepButtons(ActionObject actObj)
	{
		switch (getNextStepActionId(actObj))
		{
			case 1:
			{
				int checkError;
				fetchScreenData();
				// oa is read right after fetchScreenData and before the option reset, then handed
				// to Schedule together with mode.
				String schedID = getSimpleData("oa");
				if ((checkError = errorChecking()) == 0)
				{
					resetOptionDataForSchedule();
					setSimpleData("o6", "Y");
					call(new Schedule(schedID, mode));
				}
				else
				{
					displayError(checkError);
				}
				break;
			}
			case 2:
			{
				int checkError;
				fetchScreenData();
				if ((checkError = errorChecking()) == 0)
				{
					setSimpleData("o6", "Y");
					resetOptionDataForSchedule();
					// createTemplateReport runs only if sending the options returned 0; any
					// nonzero code from validation or sending is shown as an error, and success
					// shows a message and restarts the wizard.
					if ((checkError = sendReportOptions()) == 0)
						checkError = createTemplateReport();
				}
				if (checkError == 0)
				{
					displayMessage( "$<rpt_schedule_title:u>", "$<report_saved_as_template>");
					startOver();
				}
				else
				{
					displayError(checkError);
				}
				break;
			}
			case 11:
			{
				int checkError;
				fetchScreenData();
				if ((checkError = errorChecking()) == 0)
				{
					setSimpleData("o6", "Y");
					resetOptionDataForSchedule();

					if ((checkError = sendReportOptions()) == 0)
					{
						// The owner in og is dropped only when the preserve-owner property is N.
						// Unlike Schedule, ge is sent here without fetchFrequency, using od a.
						if (Clib.strEqual(getProperty("PROP_REPORT_PRESERVE_OWNER"), "N"))
							deleteSimpleData("og");

						setSimpleData("oR", getProperty("PROP_REPORT_NOTIFY_OWNER"));
                        setSimpleData("kc", getProperty("PROP_REPORT_DISTRIBUTE_LOG"));
                        setSimpleData("kd", getProperty("PROP_REPORT_DISTRIBUTE_RESULT"));
						setSimpleData("ok", getProperty("PROP_REPORT_NOTICES"));
						setSimpleData("o9", getProperty("PROP_REPORT_SELECT_NOTICES"));
						setSimpleData("od", "a");
						setSimpleData("oL", "Y");
						checkError = sendCommand("ge");
					}
				}

				if (checkError == 0)
				{
					startChildState(new ScheduleConfirmation());
					clearSimpleData("od");
				}
				else
				{
					displayError(checkError);
				}
				break;
			}
			case 10008:
				removeReportList();
				switchToPreviousState();
				break;
		}
	}

	 protected void addButtons()
	{
		addNextStep(1, "$<P1028>");
		addNextStep(11, "$<run_now:c>");
		addNextStep(2, "$<nsbutton_template_save:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(1);
		setDismissButton(10008);
	}

	public void remapWindow()
	{
		StateObject stateObj = getReturnedFromState();
		if (stateObj instanceof ScheduleConfirmation)
        {
			switch (((ScheduleConfirmation) stateObj).getSelectedNextStep())
			{
				case ScheduleConfirmation.NEXT_STEP_GOTO_NEW:
					if (wizard instanceof ScheduleNewReports)
						startOver();
					else
					{
						setSimpleData("os", "n");
						call(new DisplayTemplates());
					}
					break;
                case ScheduleConfirmation.NEXT_STEP_GOTO_SCHED:
					if (wizard instanceof DisplayScheduledReports)
						startOver();
					else
					{
						setSimpleData("os", "m");
						call(new DisplayRunning());
					}
					break;
                case ScheduleConfirmation.NEXT_STEP_GOTO_FIN:
					clearSimpleData("os");
					call(new DisplayFinished());
					break;
				case 10009:
					close();
					break;
			}
		}
	}
}
