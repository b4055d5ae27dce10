package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.IssueReceivedScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.SwingUtilities;

/**
 * Implements Runnable so the sound plays through invokeLater, after the screen is drawn.
 */
public class IssueReceivedState extends StateObject implements Runnable {
	private int nextStepActionId = -1;

	private static final int AUTO_OK_BUTTON = 1;
	public static final int GENERATE_PREDICTION_BUTTON = 2;
	public static final int REVIEW_BUTTON = 3;

	private boolean bLastIssue = false;

	@Override
	protected void startState() {
	// Must run before addButtons, because the button set depends on bLastIssue.
	checkForLastIssue();
	setScreenTitle("$<issue_received>");
	initialize();
	prepareListForDisplay();
	addButtons();
	drawScreen(new IssueReceivedScreen(), true);

	// The sound plays only at the last issue, with t9 Y and the sound property Y.
	if (bLastIssue && Clib.strEqual(getSimpleData("t9"), "Y") &&
	    Clib.strEqual(getProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAV"), "Y")) {
	    	SwingUtilities.invokeLater(this);
	}

	}

	public void run()
	{
		playSound(getProperty("PROP_CHKINRECV_LASTISSUERECEIVED_WAVFILE"));
	}

	protected void addButtons()
	{
		// add the auto ok button if applicable
		if (Clib.strEqual(getProperty("PROP_CHKINRECV_WIZEND_RBD"), "GO"))
		{
			addNextStep(AUTO_OK_BUTTON, "$<nsbutton_ok:u>");
			setDismissButton(AUTO_OK_BUTTON);
		}
		else
		{
			/* The Next Issue button is present unless the following property is set to N.
			 */
			if (!Clib.strEqual(getProperty("PROP_CHKINRECV_WIZEND_SAME_NS"), "N"))
			{
				// disabled at the last issue
				addNextStep(10003, "$<next_issue_button>");
				setNextStepEditable(10003, !bLastIssue);
			}

			// If this is the last issue displays the Generate Predictions button
			if (bLastIssue)
			{

				// the Review button is always present at the last issue
				addNextStep(REVIEW_BUTTON, "$<review_cs>");

				addNextStep(GENERATE_PREDICTION_BUTTON, "$<generate_predictions_button>");
			}

			/* only removed if this property is set to N
			 */
			if (!Clib.strEqual(getProperty("PROP_CHKINRECV_WIZEND_ANOTHER_NS"), "N"))
			{
				// allow agent to return to start another lookup
				addNextStep(10015, "$<new_lookup_button>");
			}

			/* only removed if this property is set to N
			 */
			if (!Clib.strEqual(getProperty("PROP_CHKINRECV_WIZEND_CLOSE_NS"), "N"))
			{
				addNextStep(10009, "$<nsbutton_close>");
			}


			// Close is the dismiss button even when the property leaves Close off.
			setDismissButton(10009);
		}

	}

	private void initialize()
	{
		// build the copies text for type 514
		if (Clib.strEqual(getSimpleData("MN"), "514"))
		{
			StringBuffer buffer = new StringBuffer("$<C101> ");
			buffer.append(getSimpleData("tQ"));
			buffer.append(" $<copies:U>");
			setSimpleData("wr", buffer.toString());
		}
	}

	private void prepareListForDisplay()
	{
		for (int iCount = 0; iCount < getListSize("Lx"); iCount++)
		{
			DataList auxRecord = getListEntry("Lx", iCount);

			// zc becomes Y if any Lx entry has MA. It and zd are deleted again on any next-step
			// press.
			if (!missingRequiredEntryData(auxRecord, "MA"))
			{
				setSimpleData("zc", "Y");
			}

			// zd is copied only into entries with tR Y, and only when the simple tK is Y.
			if (Clib.strEqual(getSimpleData("tK"), "Y") &&
			    Clib.strEqual(getEntryData(auxRecord, "tR"), "Y"))
			{
				if (Clib.strEqual(getEntryData(auxRecord, "tK"), "Y"))
				{
					setSimpleData("zd", "$<created:u>");
				}
				else
				{
					setSimpleData("zd", "$<C112:u>");
				}
				copyToEntry(auxRecord, "zd");
			}
		}
	}

	@Override
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				fetchScreenData();

				deleteSimpleData("zczd");

				switch (getNextStepActionId(action))
				{
					case AUTO_OK_BUTTON:
						String autoPipeButton = getProperty("PROP_CHKINRECV_WIZEND_GO_RBD");
						// An unrecognized property value leaves nextStepActionId at -1, so the
						// state closes with no step chosen.
						if (Clib.strEqual(autoPipeButton, "CLOSE"))
						{
							nextStepActionId = 10009;
						}
						else if (Clib.strEqual(autoPipeButton, "ANOTHER"))
						{
							nextStepActionId = 10015;
						}
						else if (Clib.strEqual(autoPipeButton, "SAME"))
						{
							nextStepActionId = 10003;
						}
						close();
						break;
					case GENERATE_PREDICTION_BUTTON:
					case REVIEW_BUTTON:
					case 10003:
					case 10009:
					case 10015:
						nextStepActionId = getNextStepActionId(action);
						close();
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	private void checkForLastIssue()
	{
		bLastIssue = false;
		if (Clib.strEqual(getSimpleData("t9"), "Y"))
		{
			// save the values the command may overwrite
			String freq = getSimpleData("TL");
			String set = getSimpleData("TZ");
			String iss = getSimpleData("TA");

			// clear previous results
			deleteSimpleData("GA");
			deleteSimpleData("zw");

			// tz defaults from FE only on single-site setups.
			if (!ConfigLib.isConfiguredToOne("_CFG_MULTI") && missingRequiredSimpleData("tz"))
			{
				setSimpleData("tz",getSimpleData("FE"));
			}
			setSimpleData("tP", "N");
			setSimpleData("Dz", "N");
	     	int rc = sendCommand("eo");
			if (rc == 0)
			{
				// A last issue needs response code UV and a GA count below 1.
				if (Clib.strEqual(getCurrentResponseCode(), "UV")
				    && Ulib.atoi(getSimpleData("GA")) < 1)
				{
					// treated as last issue
					bLastIssue = true;
					setSimpleData("zw","$(21199)");
				}
			}
			else
			{
				// On failure a message is shown and bLastIssue stays false.
				if (isSimpleDataPresent("MA"))
				{
					displayErrorMessage(getSimpleData("MA"));
				}
				else
				{
					displayExceptionMessage(rc);
				}
				refreshScreen();
			}

			// restore the saved values
			if (freq != null && freq.length() > 0)
			{
				setSimpleData("TL", freq);
			}
			if (set != null && set.length() > 0)
			{
				setSimpleData("TZ", set);
			}
			if (iss != null && iss.length() > 0)
			{
				setSimpleData("TA", iss);
			}
		}
	}

	/*
	 * Returns the next step chosen by the user, or -1 if none.
	 */
	public int getActionSelected()
	{
		return nextStepActionId;
	}

	public boolean isLastIssue()
	{
		return bLastIssue;
	}
}
