package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportSummary;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
  * Wizard to support managing of currently running reports. Report extractor access only
  *
  */
public class ManageReport 
    extends StateObject
{
    public static final String TITLE = "$<rpt_manage_sched_rpts_title>";

    /**
     * "q1" is set after the buttons and before the summary screen is drawn.
     */
    protected void startState()
    {
	setScreenTitle(TITLE);
	
	getReportSummary();

	//add the button, set the default action 
	addButtons();
	
	setSimpleData("q1", "e");
	
	// draw the first screen
	drawScreen(new DisplayReportSummary(), true);
    }

    protected void getReportSummary()
    {
	// Fetches with "ox" set to "N", unlike the single-report fetches in DisplayScheduled, which
	// set "Y".
	setSimpleData("ox", "N");
 	sendCommand("gf");
    }

    protected void addButtons()
    {
	addNextStep(1, "$<nsbutton_reschedule:u>");
	addNextStep(7, "$<nsbutton_ownership:u>");
	// Only one of unsuspend or suspend is offered, depending on whether "oj" is "Y".
	if (Clib.strEqual(getSimpleData("oj"), "Y") == true)
	    addNextStep(9, "$<nsbutton_unsuspend:u>");
	else
	    addNextStep(8, "$<nsbutton_suspend:u>");
	addNextStep(10008, "$<nsbutton_cancel:u>");
	setDefaultButton(10008);
    }

    public void handleUserAction(ActionObject actionObject)
    {
	switch (getActionType(actionObject))
	{
	case ActionObject.ACTION_NEXT_STEP_BUTTON: //button action
	    // The report as the server keeps it now: a step after an Ownership given from this
	    // summary sends that owner, not the one the summary was fetched with.
	    getReportSummary();
	    switch(getNextStepActionId(actionObject))
	    {
	    case 1: //reschedule
		call(new Reschedule());
		break;
	    case 8: //suspend
		suspendReport();
		// Returns to the previous state whether or not the suspend was confirmed.
		switchToPreviousState();
		break;
	    case 9: //unsuspend
		call(new UnsuspendReport());
		break;
	    case 10008: //cancel
		switchToPreviousState();
		break;
	    case 7: //ownership
		call(new ChangeOwner());
		break;
	    default:
		break;
	    }
	    break;
	default:
	    break;
	}
    }

    protected void suspendReport()
    {
	// Nothing is sent unless the user answers yes. The report codes are cleared first, so only
	// "oj" is set when "gg" is sent.
	if (Clib.strEqual(displayYesNoMessage("$<P1102>"), "$<yes:u>"))
	{
	    clearSimpleData(DisplayScheduled.reportDatacodes);
	    setSimpleData("oj", "Y");
	    sendCommand("gg");
	}
    }

}
