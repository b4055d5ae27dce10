/*
 * Wizard state for the scheduling screen of a report. On start it derives the output format flags,
 * fills in a default server date and time, and builds the weekday or month-day list that matches
 * the frequency in od. Screen actions then run the schedule flow: read the screen, validate, send
 * the report option lists and then the format list. Next it creates or renames the scheduled
 * report and opens a ScheduleConfirmation child state, and remapWindow routes on the step chosen
 * there. Every method shares the data space through short data codes and lists. fetchFrequency
 * must run before the ge or gu command so that o3, o4 and o5 reflect the selected list entries.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayScheduleReport;

import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * This class is the State that handles the creation, modification
 * and copy of a scheduled report.
 */

public class Schedule extends StateObject
{

    /**
	 * List Datacode
	 */
	public final static String WEEK_LIST			= "lW";
    /**
	 * List Datacode
	 */
	public final static String MONTH_LIST 			= "lM";

	/**
	 * Schedule id supplied by the caller; when it is non-empty and mode holds bits 2 and 0x20, the
	 * schedule button renames the report instead of creating a new one.
	 */
	protected String schedID;
	/**
	 * Bit flags: bits 1, 2 and 4 choose the action and bits 0x10 and 0x20 choose the source, as
	 * labelled by debugReportMode.
	 */
	protected int mode;

	/**
	 * Default constructor
	 */
	public Schedule()
	{
		// 17 is 0x11, which sets bits 1 and 0x10, so the debug output prints "create from
		// template".
		this(null, 17);
	}

	/**
	 * Constructor with schedID and mode.
	 *
	 * @param schedID The schedule id of report to modify from the display template screen.
	 * @param mode The mode set by the report options panel for create, modify, and copy and save.
	 */
	public Schedule(String schedID, int mode)
	{
		this.schedID = schedID;
		this.mode = mode;
		if (StationPreference.isDebugOn())
			debugReportMode();
	}

	/**
	   * System out a text depending on the operator selected mode.
	   */
	private void debugReportMode()
	{
		// Action bits are tested in the order 1, 2, 4, and the source bits in the order 0x10,
		// 0x20, so only the first matching pair is printed; a mode with no source bit prints
		// nothing.
		if ((mode & 1) == 1)
		{
			if ((mode & 0x10) == 16)
			{
				System.out.println("create from template");
			}
			else if ((mode & 0x20) == 32)
			{
				System.out.println("create from scheduled");
			}
		}
		else if ((mode & 2) == 2)
		{
			if ((mode & 0x10) == 16)
				System.out.println("modify template");
			else if ((mode & 0x20) == 32)
				System.out.println("modify scheduled");
		}
		else if ((mode & 4) == 4)
		{
			if ((mode & 0x10) == 16)
				System.out.println("copy from template");
			else if ((mode & 0x20) == 32)
				System.out.println("copy from scheduled");
		}
	}

    /**
     * Sets the output format flags from the format list and the output fields.
     */
    private void setFormatInformation()
    {
        // Each lA entry that has an o0 value copies it into wi when ox is am, or into wh when ox
        // is ap; if two entries share a type, the later one wins.
        if (isListPresent("lA"))
        {
        	for (int i=0; i < getListSize("lA"); i++)
			{
				DataList ls = getListEntry("lA", i);
				if (missingRequiredEntryData(ls, "o0"))
					continue;

				if (Clib.strEqual (getEntryData(ls, "ox"), "am"))
				{
					setSimpleData("wi", getEntryData(ls, "o0"));
				}
				else if (Clib.strEqual (getEntryData(ls, "ox"), "ap"))
				{
					setSimpleData("wh", getEntryData(ls, "o0"));
				}
			}
        }
		// yh and yi are only ever raised to Y here, never reset, so a Y stored earlier survives an
		// empty destination.
		if (Clib.strLength(getSimpleData("oh")) > 0)
			setSimpleData("yh", "Y");

		if (Clib.strLength(getSimpleData("oi")) > 0)
			setSimpleData("yi", "Y");
    }

	protected void startState()
	{
		String reportName = getSimpleData("oc");

        if (reportName != null)
            setScreenTitle("$<P1028> " + reportName);

		else
			setScreenTitle("$<rpt_schedule_title:u>");

		// Must run before enableChangeFormat is called below, because that check reads the wi, wh,
		// yh and yi values set here.
		setFormatInformation();

		addNextStep(1, "$<P1028>");
		// The change-format button is added only when the display-format property is Y and at
		// least one of the three Report direct flags is set; it starts enabled only if a format is
		// already active.
		if (Clib.strEqual(getProperty("PROP_REPORT_DISP_FORMAT"), "Y") && (Report.directEmail || Report.directPrint || Report.noticeEmail))
		{
			addNextStep(10, "$<nsbutton_change_format>");
			setNextStepEditable(10, enableChangeFormat());
		}
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(1);

		//Default to the current server date and time
		if (Clib.strLength(getSimpleData("oe")) == 0)
			setSimpleData("oe", getServerDateTime());

		// Builds the day lists before drawScreen so the screen can show them with their saved
		// selections.
		checkDayList();
		drawScreen(new DisplayScheduleReport(), true);
	}

	/**
	 * Returns null unless the zZ command returns 0 and year, month, day, hour and minute are all
	 * non-empty; seconds are always passed as 0.
	 */
	private String getServerDateTime()
	{
		String dateTime = null;

		// pushStack and popStack bracket the WQ and Wb request values and the reply fields; the
		// pop runs whether or not the command succeeds, so the two calls stay paired.
		pushStack();

		setSimpleData("WQ", "DATE");
		setSimpleData("Wb", ":TODAY");

		if (sendCommand("zZ") == 0)
		{
			String year  = getSimpleData("oF");
			String month = getSimpleData("oG");
			String day   = getSimpleData("oH");
			String hour  = getSimpleData("ka");
			String min   = getSimpleData("kb");

			if (Clib.strLength(year) > 0 && Clib.strLength(month) > 0 && Clib.strLength(day) > 0 &&
				Clib.strLength(hour) > 0 && Clib.strLength(min) > 0)
                dateTime = DataTypeDateTime.getFormattedData(Ulib.atoi(year), Ulib.atoi(month), Ulib.atoi(day), Ulib.atoi(hour), Ulib.atoi(min), 0);
		}

		popStack();
		return dateTime;
	}

	/**
     * Rebuilds the week or month day list for the selected frequency.
     */
    private void checkDayList()
    {
		// get*List builds a list only when it is absent, so removing both lists here forces a
		// fresh build and drops old selections, which are then restored from o3 or o4.
		removeList(WEEK_LIST);
		removeList(MONTH_LIST);
	 	if (Clib.strEqual(getSimpleData("od"), "w"))
		{
			getDaysOfWeekList();
			if (Clib.strLength(getSimpleData("o3")) > 0)
				setWeekList(getSimpleData("o3"));
		}
		else if (Clib.strEqual(getSimpleData("od"), "m"))
		{
			getDaysOfMonthList();
			if (Clib.strLength(getSimpleData("o4")) > 0)
				setMonthList(getSimpleData("o4"));
		}
		else
		{
			// Reverses fetchFrequency, which turns d into p when o5 is not "1". For example od d
			// with o5 "3" is stored as p, and on return becomes d again while o5 stays 3. An o5
			// that atoi turns into zero or less is set to 1.
			if (Clib.strEqual(getSimpleData("od"), "p"))
				setSimpleData("od", "d");

			if (Clib.strEqual(getSimpleData("od"), "d") && Ulib.atoi(getSimpleData("o5")) <= 0)
				setSimpleData("o5", "1");
		}
	}

	/**
	 * Nothing is built when the gq command returns nonzero; on success, every weekday starts
	 * unselected, and date type 3 triggers the reorder.
	 */
	private void getDaysOfWeekList()
    {
        if (!isListPresent(WEEK_LIST))
        {
	    	setSimpleData("WQ", "WEEKDAYS");
	    	setSimpleData("Wu", "N"); //we don't need extended weekdays (Week2)
			if (sendCommand("gq") == 0)
			{
				copyList("Lp", WEEK_LIST); //Copy the list to local one
				markListEntries(WEEK_LIST, new UnselectAllEntries());
				if (Subroutine.getCurrentDateType() == 3)
					swapWeekdaysForHijriCalendar();
			}
		}
    }

    /**
     * Moves the seventh entry (index 6) to the front by copying only its ua, ub, uc, ud and wa
     * fields into a new first entry; any other fields of that entry are not carried over. Lists of
     * six or fewer entries are left as they are.
     */
    private void swapWeekdaysForHijriCalendar()
	{
		if (getListSize(WEEK_LIST) > 6)
		{
			DataList ls = getListEntry(WEEK_LIST, 6);
			removeEntry(WEEK_LIST, 6);
			DataList newLs = createListEntry(WEEK_LIST, FIRST);
			setEntryData(newLs, "ua", getEntryData(ls, "ua"));
			setEntryData(newLs, "ub", getEntryData(ls, "ub"));
			setEntryData(newLs, "uc", getEntryData(ls, "uc"));
			setEntryData(newLs, "ud", getEntryData(ls, "ud"));
			setEntryData(newLs, "wa", getEntryData(ls, "wa"));
		}

	}

    /**
     * Fills up the days of month list, 30 days for the Hijri calendar and 31 days otherwise.
     */
    private void getDaysOfMonthList()
    {
        if (!isListPresent(MONTH_LIST))
        {
			int i, numDays;

			if (Subroutine.getCurrentDateType() == 3)
				numDays = 30;
			else
				numDays = 31;

			createList(MONTH_LIST);

			for (i = 0; i < numDays; i++)
			{
								// uc and ud both hold the 1-based day as text, so index 0 holds
								// "1" and index 30 holds "31"; setMonthList relies on the index
								// being the day minus 1.
								DataList ls = createListEntry(MONTH_LIST, i);
								setEntryData(ls,"uc", Ulib.itoa(i+1));
								setEntryData(ls,"ud", Ulib.itoa(i+1));
			}
			// Starts with no day selected, so only the days named in o4 become selected
			// afterwards.
			markListEntries(MONTH_LIST, new UnselectAllEntries());
		}
   }

    /**
     * Sets the selected entries when the report was created.
     *
     * @param weekList The week list string of days to select.
     */
    private void setWeekList(String weekList)
    {
	ScanToken st;
	DataList ls;
	String today;

        // o3 is a comma-separated list of uc values, the same form fetchFrequency writes. Each
        // token selects the entry whose uc matches it exactly, and tokens with no match are
        // skipped.
        st = new ScanToken(weekList, ",");
        while (st.more())
        {
            today = st.getString();
	    ls = selectEntryFromList(WEEK_LIST, new SelectWeekday(today));
            if (ls != null)
            	setEntryData(ls, "wa", "Y");
        }
    }

    /**
     * Selects the Days in the list of month that were previously created.
     *
     * @param monthList The month list string of days to select.
     */
    private void setMonthList(String monthList)
    {
        ScanToken st;
        DataList ls;
        int num;

        st = new ScanToken(monthList, ",");

        while (st.more())
        {
            // Converts a 1-based day into a list index, so "1,15" marks the entries at indices 0
            // and 14.
            num = st.getInteger().intValue() - 1;
            ls = getListEntry(MONTH_LIST, num);
            if (ls != null)
            	setEntryData(ls, "wa", "Y");
        }
    }

	/**
	 * Matches a week list entry whose uc equals the given weekday string.
	 */
	class SelectWeekday implements SelectComparator
	{
		private String weekday;
		SelectWeekday(String weekday)
		{
			this.weekday = weekday;
		}

		public boolean select(DataList ls)
		{
			return Clib.strEqual(weekday, StackSpaceAPI.getEntryData(ls, "uc"));
		}
	}

	private boolean formatPrint()
	{
		// Print formatting counts only when both a print destination flag (yh) and the print
		// format flag (wh) are Y; formatEmail and formatNotice apply the same rule to yi/wi and
		// oz/ok.
		return ((Clib.strEqual(getSimpleData("yh"), "Y") && Clib.strEqual(getSimpleData("wh"), "Y")));
	}

	private boolean formatEmail()
	{
		return ((Clib.strEqual(getSimpleData("yi"), "Y") && Clib.strEqual(getSimpleData("wi"), "Y")));
	}

	private boolean formatNotice()
	{
		return ((Clib.strEqual(getSimpleData("oz"), "Y") && Clib.strEqual(getSimpleData("ok"), "Y")));
	}

	private boolean enableChangeFormat()
	{
		int noticeCount = 0;

		// True when any one of the three formats is active; this decides whether button 10 is
		// enabled.
		return (formatPrint() || formatEmail() || formatNotice());
	}

	/**
	 * Handles the display screen actions for scheduling the report and changing the report format.
	 *
	 * @param actObj The action object of the screen action.
	 */
    public void handleUserAction(ActionObject actObj)
    {
		String [] simpleDataCodes = {
		    "oa",
		    "ox"
		    };
        TransparencyActionObject tao;
        int checkError;

		switch (getActionType(actObj))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actObj))
				{
					// Reads the screen, validates, and sends the option lists. If sending fails,
					// the error is shown and the wizard returns to the previous state. If create
					// or rename then fails, the error is shown and the screen stays open.
					case 1:
						fetchScreenData();
						if ((checkError = checkScheduleError()) == 0)
						{
							int sendListError = handleScheduleButton();

							switch (sendListError)
							{
								case 0:
									setSimpleData("oR", getProperty("PROP_REPORT_NOTIFY_OWNER"));
									setSimpleData("kc", getProperty("PROP_REPORT_DISTRIBUTE_LOG"));
									setSimpleData("kd", getProperty("PROP_REPORT_DISTRIBUTE_RESULT"));
									setSimpleData("o9", getProperty("PROP_REPORT_SELECT_NOTICES"));

									// Example: mode 0x22 (34) with a non-empty schedID renames,
									// while mode 0x12 (18) always creates.
									if ((mode & 2) == 2 &&
			   							(mode & 0x20) == 32)
									{
										if (schedID != null && schedID.length() > 0)
											sendListError = renameReport();
										else
											sendListError = createScheduledReport();
                                    }
									else
									{
										sendListError = createScheduledReport();
									}

									if (sendListError == 0)
									{
										startChildState(new ScheduleConfirmation());
									}
									else
									{
										displayError(sendListError);
									}
									break;
								default:
									displayError(sendListError);
									switchToPreviousState();
									break;
							}
						}
						else
						{
							displayError(checkError);
						}
						break;
					case 10:
						// Reads the screen first so that ChangeReportFormat works on the values
						// now entered.
						fetchScreenData();
						startActionHelper(new ChangeReportFormat());
						break;
					case 10008:
						switchToPreviousState();
						break;
				}
				break;
            case ActionObject.ACTION_TRANSPARENT:
				fetchScreenData();
				// Every transparent change re-evaluates whether button 10 is enabled, but only a
				// change to od rebuilds the day lists and redraws the screen.
				setNextStepEditable(10, enableChangeFormat());
				tao = (TransparencyActionObject) actObj;
				if (Clib.strEqual(tao.getActionDatacode(), "od"))
				{
					checkDayList();
					refreshScreen();
				}
				break;
		}
	}

    /**
     * Checks that the required output fields are filled in for the report.
     */
    protected int checkScheduleError()
    {
		int errorCode = 0;

        // The print check runs first and the email check runs only if it passed, so MA holds a
        // single message, and displayError shows it in place of code 22.
        if (Clib.strEqual(getSimpleData("yh"), "Y") && missingRequiredSimpleData("oh"))
        {
            errorCode = 22;
           	setSimpleData("MA", "$(16731)");
        }

        if (errorCode == 0 && Clib.strEqual(getSimpleData("yi"), "Y") && missingRequiredSimpleData("oi"))
        {
            errorCode = 22;
            setSimpleData("MA", "$(16701)");
        }

		return(errorCode);
    }

    /**
     * Handles the server calling chain.
     */
    protected int handleScheduleButton()
    {
		// The format list is sent only if all the report option lists succeed; the first nonzero
		// code is returned.
		int rc = sendReportOptions();

		if (rc == 0)
			rc = sendFormatOptions();

		return rc;
	}

    /**
     * Sets the report server list commands options.
     */
	protected int sendReportOptions()
	{
		// A destination is blanked when its output is set to N; this also makes sendFormatOptions
		// switch the matching format entry off.
		if (Clib.strEqual(getSimpleData("yi"), "N"))
			setSimpleData("oi", "");

		if (Clib.strEqual(getSimpleData("yh"), "N"))
			setSimpleData("oh", "");

		// Sends the five lists in a fixed order and stops at the first failure, so the lists after
		// it are not sent.
		int rc = sendListCommand("go", "lH", true);

		if (rc == 0) rc = sendListCommand("go", "lD", true);

		if (rc == 0) rc = sendListCommand("go", "lE", true);

        if (rc == 0) rc = sendListCommand("go", "lF", true);

        if (rc == 0) rc = sendListCommand("go", "lG", true);

		return rc;
	}

    /**
     * Sends the output format options list to the server.
     */
	protected int sendFormatOptions()
	{
        int rc = 0;

        DataList s;
        String ftype;

		// am and ap entries are switched on only when their format is active and their destination
		// is non-empty, and mn entries only when the notice format is active. Each enabled entry
		// gets the current o9. Entries of other types keep their o0 value.
		for ( int i=0; i < getListSize("lA"); i++ )
		{
			s = getListEntry("lA", i);

			ftype = getEntryData(s, "ox");

			if (Clib.strEqual (ftype, "am"))
			{
				if (formatEmail() && !Clib.strEqual(getSimpleData("oi"), ""))
				{
					setEntryData(s, "o0", "Y");
					setEntryData(s, "o9", getSimpleData("o9"));
				}
				else
					setEntryData(s, "o0", "N");
			}
			else if (Clib.strEqual (ftype, "ap"))
			{
				if (formatPrint() && !Clib.strEqual(getSimpleData("oh"), ""))
				{
					setEntryData(s, "o0", "Y");
					setEntryData(s, "o9", getSimpleData("o9"));
				}
				else
					setEntryData(s, "o0", "N");
			}
			else if (Clib.strEqual (ftype, "mn"))
			{
				if (formatNotice())
				{
					setEntryData(s, "o0", "Y");
					setEntryData(s, "o9", getSimpleData("o9"));
				}
				else
					setEntryData(s, "o0", "N");
			}

			// Entries that end up switched off lose oW, oX, oY and oZ before the whole lA list is
			// sent.
			if (Clib.strEqual(getEntryData(s, "o0"), "N"))
			{
				deleteEntryData(s, "oW");
				deleteEntryData(s, "oX");
				deleteEntryData(s, "oY");
				deleteEntryData(s, "oZ");
			}
		}

		rc = sendListCommand("go", "lA", true);

		return(rc);
	}

    /**
     * Checks the frequency of the report and selects clears the appropriate fields.
     */
    protected void fetchFrequency()
	{
        String[] codes    = {"o3", "o4", "o5"};
		String[] dlyCodes = {"o3", "o4"};
		String[] wkCodes  = {"o4", "o5"};
		String[] monCodes = {"o3", "o5"};

		// o clears all three fields. d clears o3 and o4, and becomes p when o5 is not exactly "1"
		// (so "01" also becomes p). Any other od value leaves the fields unchanged.
		if (Clib.strEqual(getSimpleData("od"), "o"))
		{
			clearSimpleData(codes);
		}
		else if (Clib.strEqual(getSimpleData("od"), "d"))
		{
            clearSimpleData(dlyCodes);
			if (!Clib.strEqual(getSimpleData("o5"), "1"))
			{
				setSimpleData("od", "p");
			}
		}
		else if (Clib.strEqual(getSimpleData("od"), "w"))
		{
            clearSimpleData(wkCodes);
            StringBuffer wk = new StringBuffer();

            // Joins the uc values of the selected week entries in list order; the month branch
            // below does the same with ud, so days 1 and 15 selected give o4 = "1,15".
            for (int i = 0; i < getListSize(WEEK_LIST); i++)
            {
                DataList ls = getListEntry(WEEK_LIST, i);

                if (Clib.strEqual(getEntryData(ls, "wa"), "Y"))
                {
                    if (wk.length() > 0)
                        wk.append(",");

                    wk.append(getEntryData(ls, "uc"));
                }
            }

            setSimpleData("o3", wk.toString());
        }
		else if (Clib.strEqual(getSimpleData("od"), "m"))
		{
      		clearSimpleData(monCodes);
            StringBuffer mon = new StringBuffer();

            for (int i = 0; i < getListSize(MONTH_LIST); i++)
            {
                DataList ls = getListEntry(MONTH_LIST, i);

                if (Clib.strEqual(getEntryData(ls,"wa"), "Y"))
                {
                    if (mon.length() > 0)
                        mon.append(",");

                    mon.append(getEntryData(ls,"ud"));
                }
            }

            setSimpleData("o4", mon.toString());
        }
	}

    /**
     * Calls the server to create the scheduled report.
     */
    protected int createScheduledReport()
	{
        // fetchFrequency must run before ge so the frequency fields match the selected list
        // entries.
        fetchFrequency();
        setSimpleData("oL", "Y");
		return sendCommand("ge");
	}

	/**
     * Removes the report from the server.
     */
	private int removeReport()
	{
        int rc = 0;
		rc = sendCommand("gh");
		setSimpleData("oa", schedID);
        return rc;
	}

    /**
     * Rename the report.
     */
    protected int renameReport()
	{
        fetchFrequency();
        // oS carries the existing schedule id so the gu command can find the report it is
        // renaming.
        setSimpleData("oS", schedID);
        return sendCommand("gu");
    }

    public void remapWindow()
	{
		// Acts only when returning from ScheduleConfirmation. Going to new or scheduled reports
		// restarts the wizard if it is already the matching wizard, and otherwise sets os and
		// calls the listing state. 10009 is the confirmation's close button, and any other step
		// does nothing.
		StateObject so = getReturnedFromState();
		if (so instanceof ScheduleConfirmation)
        {
			switch(((ScheduleConfirmation) so).getSelectedNextStep())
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

	private void displayError(int errCode)
	{
    	// A message stored in MA takes precedence over the numeric code.
    	if (isSimpleDataPresent("MA"))
        	displayErrorMessage(getSimpleData("MA"));
    	else
        	displayExceptionMessage(errCode);
	}
}
