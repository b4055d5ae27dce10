/*
 * Lets the user tick scheduled reports in the "lB" list and suspend them on the host one entry at
 * a time. startState clears every tick, draws the screen and then restores the remembered
 * selection. handleUserAction routes helper, next-step and screen-button actions. suspendSelected
 * walks the list, asks about each entry when confirmation is on, copies the entry's codes into
 * simple data and sends "gg" through sendSuspendCommand. After at least one success the list is
 * dropped and fetched again with "gf", and remapWindow fetches it the same way before the window
 * is remapped.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportConfirmation;
import Screens.workflows.Reportwfs.DisplaySuspendScheduled;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SuspendScheduledReports extends StateObject
{
	/**
	 * Screen-button id that ticks every list entry; the same value 1 as a next-step id suspends
	 * the ticked entries without asking.
	 */
	public static final int NEXT_STEP_ACTION_SUSPEND_ALL = 1;

	public static final String SUSPEND_ALL = "$<nsbutton_suspendall>";
	/**
	 * List index that startState selects again once the screen is drawn.
	 */
	protected int selected;

	public SuspendScheduledReports(int selected)
	{
		// Remember the index of the report that is currently selected.
		//
		this.selected = selected;
	}

	/**
	 * setSelectedIndex runs last, after drawReportScreen has put the list on screen and the ticks
	 * have been cleared.
	 */
	protected void startState()
	{
		setScreenTitle("$<rpt_suspend_rpt_title>");

		markListEntries("lB", new UnselectAllEntries());

		addHelpers();
		addButtons();

		drawReportScreen();

		setSelectedIndex("lB", selected);	
	}

	protected void addHelpers()
	{
		addActionHelper(1, "1filter", "$<filter:u>");
	}

	protected void drawReportScreen()
	{
		drawScreen(new DisplaySuspendScheduled(), true);
	}

	protected void addButtons()
	{
		// Button 8 suspends the ticked entries with a question for each one; 10008 returns to the
		// previous state.
		addNextStep(8, "$<nsbutton_suspend:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(8);
	}

	public void handleUserAction(ActionObject actionObj)
	{
		switch (getActionType(actionObj))
		{
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(actionObj))
				{
					case 1:
						startFilterHelper();
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObj))
				{
					case 1:
						suspendSelected(false);
						break;
					case 8:
						// With no ticked entry, exception 16741 is shown and nothing is sent.
						if (isReportSelected())
						{
							suspendSelected(true);
						}
						else
						{
							displayExceptionMessage(16741);
						}
						break;
					case 10008:
						switchToPreviousState();
						break;
					default:
						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen buttons also read their id with getNextStepActionId; 1 ticks and 2
				// unticks every entry.
				switch (getNextStepActionId(actionObj))
				{
					case NEXT_STEP_ACTION_SUSPEND_ALL:
						markListEntries("lB", new SelectAllEntries());
						break;
					case 2:
						markListEntries("lB", new UnselectAllEntries());
						break;
				}

				// The screen is refreshed for every screen button action, including ids that match
				// neither case.
				refreshScreen();
				break;
			default:
				break;
		}
	}

	protected void startFilterHelper()
	{
		ReportFilter filter = new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_SchedlistRUSR", "$<P670:u1>", 2);
		startActionHelper(filter);
	}

	/**
	 * Returns true at the first entry whose "wa" value is "Y"; an empty list gives false.
	 */
	private boolean isReportSelected()
	{
		boolean isSelected = false;

		for (int i = 0; i < getListSize("lB"); i++)
		{
			DataList curListEntry = getListEntry("lB", i);
			if (Clib.strEqual(getEntryData(curListEntry, "wa"), "Y"))
			{
				isSelected = true;
				break;
			}
		}

		return isSelected;
	}

	/**
	 * Returns 0, or the first nonzero status from sendSuspendCommand. The loop condition stops at
	 * that error, so ticked entries after it are not sent. With bConfirm set, confirmSuspend's
	 * answer decides each entry: 0 suspends it, 1 suspends it and stops asking for the rest, and
	 * any other value skips it.
	 */
	protected int suspendSelected(boolean bConfirm)
	{
		int suspendCount = 0;
		int iErrorValue = 0;
		DataList curListEntry = null;
		// Entry codes copied into simple data before each suspend command.
		String[] reportDatacodes = { "oa", "o7", "ob", "oc", "og" };
		// bAction starts true and changes only while asking, and answer 1 sets it true, so once
		// questions stop every remaining ticked entry is sent.
		boolean bAction = true;

		for (int i = 0; iErrorValue == 0 && i < getListSize("lB"); i++)
		{
			curListEntry = getListEntry("lB", i);
			if (Clib.strEqual(getEntryData(curListEntry, "wa"), "Y"))
			{
				if (bConfirm == true)
				{
					int iReport = confirmSuspend(curListEntry);
					if (iReport == 0)
					{
						bAction = true;
					}
					else if (iReport == 1)
					{
						// Example with three ticked entries: answering 2 skips the first, 1
						// suspends the second, and the third is sent without a question.
						bConfirm = false;
						bAction = true;
					}
					else
					{
						bAction = false;
					}
				}

				if (bAction == true)
				{
					copyFromEntry(curListEntry, reportDatacodes);
					if ((iErrorValue = sendSuspendCommand()) == 0)
					{
						suspendCount++;
					}
				}
			}
		}

		// Only after a success: the count is shown, "oa" is cleared and the list is removed so
		// refreshReportList fills it again from the host.
		if (suspendCount > 0)
		{
			displayMessage("$<confirmation>", suspendCount + " $<reports_suspended>");
			clearSimpleData("oa");
			removeList("lB");
			refreshReportList();
		}

		// Ticks are cleared in every case, including a zero count or an error.
		markListEntries("lB", new UnselectAllEntries());
		refreshScreen();

		return iErrorValue;
	}

	/**
	 * Clears the codes in DisplayScheduled.reportDatacodes, sets "oj" to "Y" and returns the
	 * status of "gg"; UnsuspendReport sends the same command with "oj" set to "N".
	 */
	protected int sendSuspendCommand()
	{
		clearSimpleData(DisplayScheduled.reportDatacodes);
		setSimpleData("oj", "Y");

		return sendCommand("gg");
	}

	protected void getScheduledReports()
	{
		sendCommand("gf");
	}

	/**
	 * Only a "q3" value of "n" changes anything: "os" becomes "m" and "oP" is cleared.
	 */
	protected void resetDatacode()
	{
		if (Clib.strEqual(getSimpleData("q3"), "n"))
		{
			setSimpleData("os", "m");
			clearSimpleData("oP");
		}
	}

	/**
	 * Builds the prompt from the entry's "oc" and "of" values and returns the dialog's result for
	 * the three choices, which suspendSelected reads as 0, 1 or anything else.
	 */
	protected int confirmSuspend(DataList curListEntry)
	{
		int choice = 0;
		StringBuffer buffer = new StringBuffer();
		int defaultChoice = 1;
		String[] choices = new String[] { "$<yes:u>", "$<yes_to_all>", "$<no:u>" };

		buffer.append("$<nsbutton_suspend:u> ");
		buffer.append(getEntryData(curListEntry, "oc"));
		buffer.append(" $<last_ran_on> ");
		buffer.append(getEntryData(curListEntry, "of"));

		DisplayReportConfirmation rptConfirmation = new DisplayReportConfirmation(buffer.toString());

		choice = displayComplexMessageDialog("$<confirmation>", rptConfirmation, choices);

		return choice;
	}

	protected void refreshReportList()
	{
		getScheduledReports();
	}
	
	/**
	 * Resets data and fetches the list again before the platform remaps the window.
	 */
	public void remapWindow() {
		resetDatacode();
		refreshReportList();
		super.remapWindow();
	}
}
