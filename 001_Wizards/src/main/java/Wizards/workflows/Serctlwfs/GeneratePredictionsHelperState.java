package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.GeneratePredictionsScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * State Class for predicting numeration and chronology
 */
public class GeneratePredictionsHelperState extends StateObject
{
	/**
	 * These ids share one button set with 10003 and 10009, so they must stay distinct from them.
	 */
	protected static final int NEXT_STEP_ACTION_REDO = 1;
	protected static final int NEXT_STEP_ACTION_SAVE = 2;
	private static final int NEXT_STEP_ACTION_CHANGE = 3;

	private int tabID = -1;
	private DataList newChronologyEntry;

	public DataList getNewChronology()
	{
		return newChronologyEntry;
	}

	/**
	 * this method is called when this foundation state starts
	 */
	@Override
	protected void startState()
	{
		// GG starts as a copy of Tx; the check on GG reports its errors against the Tx field.
		setSimpleData("GG", getSimpleData("Tx"));
		// With no LQ list, updateButtons enables Generate and disables Save and Redo.
		removeList("LQ");
		setScreenTitle("$<get_expected_issue_info>");
		addButtons();
		drawScreen(new GeneratePredictionsScreen(), true);
	}

	/**
	 * Method to add buttons
	 * Designed to be overridden in the possibility that methods may be required differently in subclasses
	 */
	protected void addButtons() {
		addNextStep(10003, "$<generate_predictions_button>");
		addNextStep(NEXT_STEP_ACTION_SAVE, "$<save_prediction_button>");
		addNextStep(NEXT_STEP_ACTION_REDO, "$<redo_prediction_button>");
		addNextStep(NEXT_STEP_ACTION_CHANGE, "$<change_pattern_button>");
		addNextStep(10009,"$<nsbutton_close:u>");
		// This runs last so the button states apply to buttons already added.
		updateButtons();
	}

	public int getTopTabID()
	{
		return tabID;
	}

	/** moves necessary data into zY and zv, for formatting chronology and enumeration values for display
	 */
	private void prepareListForDisplay() {
		// For numeration only zY is set, from Tz. Otherwise zv always gets Tw, and zY gets Tz only
		// when it differs from Tw.
		boolean isNumeration = Clib.strEqual(getSimpleData("Tv"), "NUMERATION");
		DataList entry;
		for (int i = 0; i < getListSize("LQ"); i++) {
			entry = getListEntry("LQ", i);
			if (!isNumeration) {
				// if the two values differ, show both
				if (!Clib.strEqual(getEntryData(entry, "Tz"), getEntryData(entry, "Tw"))) {
					setEntryData(entry, "zY", getEntryData(entry, "Tz"));
					setEntryData(entry, "zv", getEntryData(entry, "Tw"));
				} else {
					setEntryData(entry, "zv", getEntryData(entry, "Tw"));
				}
				// isEnumeration
			} else {
				setEntryData(entry, "zY", getEntryData(entry, "Tz"));
			}
		}
	}

	/**
	 * routine that checks the screen data to be sure it is valid
	 *
	 * @return true if the screen data is valid, false if not.
	 */
	private boolean isDataValid()
	{
		// The checks run in a fixed order, and only the first failure is reported and focused. For
		// example, Tx "367" fails the 366 limit.
		boolean returnValue = false;
		String errorTabID = "";
		int errorCode = -1;
		if (missingRequiredSimpleData("TB") || Clib.strEqual(getSimpleData("TB"), "NEVER")
				|| Clib.strEqual(getSimpleData("TB"), "0"))
		{
			errorTabID = "TB";
			errorCode = 17101;
		}
		else if (missingRequiredSimpleData("tY") || Clib.strEqual(getSimpleData("tY"), "NEVER")
				|| Clib.strEqual(getSimpleData("tY"), "0"))
		{
			errorTabID = "tY";
			errorCode = 17100;
		}
		else if (!isValidSubdivisionData("Te", "Ta"))
		{
			errorTabID = "Ta";
			errorCode = 17103;
		}
		else if (!isValidSubdivisionData("Ti", "Tb"))
		{
			errorTabID = "Tb";
			errorCode = 17103;
		}
		else if (!isValidSubdivisionData("Tm", "Tc"))
		{
			errorTabID = "Tc";
			errorCode = 17103;

		}
		else if (!isValidSubdivisionData("Tq", "Tu"))
		{
			errorTabID = "Tu";
			errorCode = 17103;
		}
		else if (!isValidSubdivisionData("TG", "TQ"))
		{
			errorTabID = "TQ";
			errorCode = 17103;
		}
		else if (!isValidSubdivisionData("tE", "TS"))
		{
			errorTabID = "TS";
			errorCode = 17103;
		}
		else if (missingRequiredSimpleData("GG") || Clib.strEqual(getSimpleData("GG"), "0"))
		{
			errorTabID = "Tx";
			errorCode = 17106;
		}
		else if (Ulib.atoi(getSimpleData("Tx")) > 366)
		{
			errorTabID = "Tx";
			errorCode = 17097;
		}
		else if (!Clib.strEqual(getSimpleData("Tv"), "NUMERATION") && (missingRequiredSimpleData("Tw")))
		{
			errorTabID = "Tw";
			errorCode = 17102;
		}
		else
		{
			returnValue = true;
		}
		if (returnValue == true)
		{
			// Runs only when validation passes; tO is blanked when OJ is missing.
			if (missingRequiredSimpleData("OJ"))
			{
				setSimpleData("tO", "");
			}
		}
		else
		{
			displayExceptionMessage(errorCode);
			refreshScreen();
			focusSimpleDataField(errorTabID);
		}
		return returnValue;
	}

	/**
	 * helper method for isDataValid to check subdivision data
	 *
	 * @param effectivePatternCode data code of the flag that turns the subdivision on
	 * @param unitsPerPatternCode data code of the units for the subdivision
	 * @return true if the screen data is valid, false if not.
	 */
	private boolean isValidSubdivisionData(String effectivePatternCode, String unitsPerPatternCode)
	{
		boolean returnValue = true;
		String effectivePatternData = getSimpleData(effectivePatternCode);
		String unitsPerPatternData = getSimpleData(unitsPerPatternCode);
		// Only the first character is tested when the flag is Y: "12" passes on '1', "05" fails on
		// '0'.
		if (Clib.strEqual(effectivePatternData, "Y")
				&& (unitsPerPatternData == null || unitsPerPatternData.length() == 0
				|| Character.getNumericValue(unitsPerPatternData.charAt(0)) < Character.getNumericValue('1')))
		{
			returnValue = false;
		}
		return returnValue;
	}

	private boolean updateControl()
	{
		int rc = 0;
		rc = sendCommand("fG");
		// Only a positive rc shows a message; any nonzero rc still returns false.
		if (rc > 0)
		{
			displayExceptionMessage(rc);
		}
		return rc == 0;
	}

	/**
	 * Called with "N" to build the preview list and with "Y" to save it.
	 */
	protected boolean generateCheckins(String updateDatabase)
	{
		int rc;
		// set save value
		setSimpleData("GL", updateDatabase);
		// call serial helper
		rc = sendCommand("gC");
		if (rc > 0)
		{
			displayExceptionMessage(rc);
		}
		return rc == 0;
	}

	/**
	 * sets activation of buttons
	 */
	protected void updateButtons() {
		// Generate is enabled only while no LQ list exists, and Save and Redo only while it does.
		// Change pattern is never toggled here.
		boolean isListDisplayed = isListPresent("LQ");
		setNextStepEditable(10003, !isListDisplayed);
		setNextStepEditable(NEXT_STEP_ACTION_SAVE, isListDisplayed);
		setNextStepEditable(NEXT_STEP_ACTION_REDO, isListDisplayed);
	}
	
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case NEXT_STEP_ACTION_REDO:
						// Redo drops the preview and re-sends the control update, which enables
						// Generate again.
						removeList("LQ");
						updateControl();
						updateButtons();
						refreshScreen();
						break;
					case NEXT_STEP_ACTION_SAVE:
						// commit changes
						if (generateCheckins("Y"))
						{
							// After a successful save, the new chronology is taken from simple
							// data. tabID 7 tells the caller a save happened.
							newChronologyEntry = new DataList(null);
							copyToEntry(newChronologyEntry, SerctlStateObject.newChronologyDataCodes);

							tabID = 7;
							displayMessage("$<confirmation:u>", getSimpleData("MA"));
							close();
						}
						else
						{
							refreshScreen();
						}
						break;
					case NEXT_STEP_ACTION_CHANGE:
						// tabID 13 asks the caller to change the pattern; closing any other way
						// leaves it at -1.
						tabID = 13;
						close();
						break;
					case 10003:
						// Screen input is fetched before validation so the checks see what the
						// user typed.
						fetchScreenData();
						// validate data
						if (isDataValid())
						{
							// update control record
							if (updateControl() && generateCheckins("N"))
							{
								prepareListForDisplay();
							}
							updateButtons();
							refreshScreen();
						}
						break;
					case 10009:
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
}
