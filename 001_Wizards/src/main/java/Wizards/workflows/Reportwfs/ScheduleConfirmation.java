package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportSummary;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class handles interactions on the confirmation screen when the user
 * successfully created, copied or modified a report.
 */


public class ScheduleConfirmation extends StateObject
{
	/**
	 * Next step action
	 */
    public static final int NEXT_STEP_GOTO_NEW = 1;
	/**
	 * Next step action
	 */
    public static final int NEXT_STEP_GOTO_SCHED = 2;
	/**
	 * Next step action
	 */
    public static final int NEXT_STEP_GOTO_FIN = 3;

	/**
	 * Stays NEXT_STEP_GOTO_NEW unless a next-step action sets it.
	 */
	private int selectedNextStep = NEXT_STEP_GOTO_NEW;

    /**
     * Draws the screen.
     */
    protected void startState()
	{
		addButtons();
		drawScreen(new DisplayReportSummary(), true);
	}

	protected void addButtons()
	{
		addNextStep(NEXT_STEP_GOTO_NEW, "$<nsbutton_sched_new_rpt>");
		addNextStep(NEXT_STEP_GOTO_SCHED, "$<nsbutton_disp_sched_rpts>");
		addNextStep(NEXT_STEP_GOTO_FIN, "$<nsbutton_display_finrpts>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDefaultButton(NEXT_STEP_GOTO_NEW);
		// 10009 is the id that the callers' remapWindow answers by closing as well.
		setDismissButton(10009);
	}

    /**
     * If the next step is chosen the state ends and returns to the parent state.
     *
     * @param actObj The Action Object with next step identifier.
     */
    protected void handleUserAction(ActionObject actObj)
	{
		switch (getActionType(actObj))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				// Any next-step id is stored and the state closes; the parent reads it in
				// remapWindow.
				setSelectedNextStep(getNextStepActionId(actObj));
				close();
				break;
		}
	 }

	public void setSelectedNextStep(int selectedNextStep)
	{
		this.selectedNextStep = selectedNextStep;
	}

	public int getSelectedNextStep()
	{
		return selectedNextStep;
	}
}
