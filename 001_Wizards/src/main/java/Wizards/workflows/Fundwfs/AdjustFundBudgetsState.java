package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

import java.util.Iterator;
import java.util.Vector;

/**
 * Update fund budgets for a list of fund entries
 *
 */
public class AdjustFundBudgetsState extends FundLookupState {

	// State action IDs.
	private static final int NEXT_STEP_ACTION_SKIP = 1;
	
	private static final String EDIT_FUND_PARTA_COMMAND = "IH";
	private static final String ADJUST_OPTION_REPLACE = "R";
	private static final String ADJUST_OPTION_SUBTRACT = "S";

	private Vector fundEntries;
	private String acqLibrary;
	private String acqCycle;
	private boolean reviewIndividualRecords;
	private int nbrFundsAdjusted;
	private Iterator fundEntryIterator;
	private DataList currentEntry = null;
	private String auditInfo = null;


	/**
	 * Constructor
	 * @param action
	 * @param fundList
	 * @param libCode
	 * @param cycle
	 */
	public AdjustFundBudgetsState(int action, Vector fundList, String libCode, String cycle) {
		super(action);
		fundEntries = fundList;
		acqLibrary = libCode;
		acqCycle = cycle;
	}

	/**
	 * Start the Adjust Fund Budgets function.
	 */
	protected void startState() {
		initVariables();
		//clear hitlist
		setHitlist(false);
		// Record-by-record review needs both the property and action 9. Otherwise all funds are
		// adjusted without a screen and only the count is shown.
		if (reviewIndividualRecords) {
			if (!getNextFund(true))
				//no fund entries to adjust -- close function
				close();
			else {
				//set screen title
				setScreenTitle("$<adjusting_budget_for_cs> " + getSimpleData("AC"));
				setSimpleData("AA", getAdjustedAmount(currentEntry));
				//add audit trail information
				addAuditTrail(acqCycle, auditInfo, currentEntry);
				addFolders();
				addButtons();
				drawScreen(new FundCompositeScreen(), true);
				focusSimpleDataField("AA");
			}
		} else {
			adjustBudgetsInBatch();
			shutdownDialog();
		}
	}

	/**
	 * Initialize variables.
	 */
	private void initVariables() {
		
		// check if preference to review records is set & if we're adjusting selected records
		if(Clib.strEqual(getProperty("PROP_FUNDADJUST_REVIEW_INDIV_RBD"), "Y") && (action == 9)) {
			reviewIndividualRecords = true;
		} else {
			reviewIndividualRecords = false;
		}
		fundEntryIterator = fundEntries.iterator();
		nbrFundsAdjusted = 0;
	}

	/*
	 * Adds the folder tabs.
	 */
	protected void addFolders() {
		addTab(2, null);
		addTab(8, null);
		setTopTab(activeFolderId);
	}

	/**
	 * Draws the next steps.
	 */
	protected void addButtons() {
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(NEXT_STEP_ACTION_SKIP, "$<nsbutton_skip>");  //skip fund budget
		addNextStep(10009, "$<nsbutton_close:u>");

		setDismissButton(10009);
		setDefaultButton(10003);
	}

	/**
	 * Handle user interactions.
	 */
	public void handleUserAction(ActionObject action) {

		switch (getActionType(action)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case 10003:				
				fetchScreenData();
				String adjAmount = getSimpleData("AA");
				if (!AcqCommon.isNOLIMIT(adjAmount) &&
						 !Subroutine.isValidAmount(stack, adjAmount)) {
					StringBuffer message = new StringBuffer(Translation.translate("$<invalid_amount_entered:3> "));
					message.append(adjAmount);
					displayErrorMessage(message.toString());
					return;
				} else {
					if (!saveFund(currentEntry, adjAmount, ((FundCompositeScreen)currentScreen).getExtendedInfo(), true)) {
						// A failed save returns here, so the same fund stays on screen for another
						// try.
						return;
					}
					// Reached only after a successful save; removing wb marks the entry as done.
					deleteEntryData(currentEntry, "wb");
					clearEntryDataEditedFlags(currentEntry, "wb");
				}
				//fall through to skip (do not break)
			case NEXT_STEP_ACTION_SKIP:
				if (!getNextFund(true)) {
					shutdownDialog();
				} else {
					//now set the adjusted budget
					setSimpleData("AA", getAdjustedAmount(currentEntry));
					//add audit trail information
					addAuditTrail(acqCycle, auditInfo, currentEntry);
					refreshScreen();
					setScreenTitle("$<adjusting_budget_for_cs> " + getSimpleData("AC"));
					drawScreenTitle();
				}
				break;
			case 10009:
				shutdownDialog();
				break;
			}
			break;
			case ActionObject.ACTION_FOLDER:
				activeFolderId = getFolderActionId(action);
				changeFolder(activeFolderId); 
				break;
		}
	}


	/**
	 * Batch update fund budgets for fund entry list.
	 */
	private void adjustBudgetsInBatch() {

		boolean actionFlag;
		String simpleDataBudget;
		String adjAmount;
		while (getNextFund(false)) {
			actionFlag = true;
			// now set the adjusted budget
			adjAmount = getAdjustedAmount(currentEntry);
			// add audit trail information
			addAuditTrail(acqCycle, auditInfo, currentEntry);
			// The save runs only when the NOLIMIT state changes or the parsed amounts differ from
			// AA. An equal amount skips the save, but the entry is still cleared.
			simpleDataBudget = getSimpleData("AA"); 
			//only update fund budget if it is different than current amount in simple data
			if (adjAmount != null && 
					((AcqCommon.isNOLIMIT(adjAmount) && !AcqCommon.isNOLIMIT(simpleDataBudget)) ||
					 (!AcqCommon.isNOLIMIT(adjAmount) && AcqCommon.isNOLIMIT(simpleDataBudget)) ||
					 (Subroutine.parseAmount(stack, adjAmount) != Subroutine.parseAmount(stack, simpleDataBudget)))) {
				if (!saveFund(currentEntry, adjAmount, false, false)) {
					actionFlag = false;
					// A failed save leaves wb on the entry and moves on to the next fund.
					continue;
				}
			}
			if (actionFlag) {
				// remove fund from entry data
				deleteEntryData(currentEntry, "wb");
				clearEntryDataEditedFlags(currentEntry, "wb");
			}
		}
	}


	/**
	 * Get the next fund from fundEntries vector.
	 * Sets the currentEntry variable.
	 * @param setSimpleData
	 * @return true if there is another fund to be processed; false if not
	 */	
	private boolean getNextFund(boolean setSimpleData) {
		boolean success = false;
		currentEntry = null;
		// Skips null entries and funds whose IH command fails, so currentEntry is null whenever
		// this returns false.
		while (fundEntryIterator != null &&
		fundEntryIterator.hasNext()) {
			currentEntry = (DataList) fundEntryIterator.next();
			if (currentEntry == null) {
				continue;
			}
			else if (editFundPartA(currentEntry) != 0) {
				currentEntry = null;
				continue;
			}	//set new budget amount if running in record by record mode
			if (setSimpleData) {
				// Shown upper-cased, so NOLIMIT entered in any case displays as NOLIMIT.
				setSimpleData("AA", getEntryData(currentEntry, "wb").toUpperCase());
			}
			success = true;
			//we have the fund entry to process, break out of loop
			break;
		}
		return success;
	}


	/**
	 * Edit fund record (Part A). 
	 * @param fundEntry
	 * @return 0 if successful; the command's error code otherwise
	 */
	private int editFundPartA(DataList fundEntry) {
		setSimpleData("AC", getEntryData(fundEntry, "AC"));
		setSimpleData("QT", acqLibrary);
		setSimpleData("AH", acqCycle);
		// Any non-zero code makes getNextFund skip the fund, but only codes above 0 are reported.
		int code = sendCommand(EDIT_FUND_PARTA_COMMAND);	
		//check command for error
		if (code > 0) {
			handleStandardError(code);
		} else {
			//set screen title
			setScreenTitle("$<adjusting_budget_for_cs> " + getSimpleData("AC"));
			drawScreenTitle();
		}
		return code;
	}
	
	/**
	 * Save the fund record.
	 * @return true if save successful; false otherwise
	 */
	private boolean saveFund(DataList dl, String amount, boolean bNoLimitFlag, boolean bPromptOverrideFlag) {
		setSimpleData("AA", amount);
		// Only successful saves are counted, and AA after the save is written back to the entry.
		boolean success = super.saveFund(bNoLimitFlag, false);
		if (success) {
			//increment the number of fund budgets adjusted
			nbrFundsAdjusted++;
			//set the fund budget in the dl
			setEntryData(dl, "AA", getSimpleData("AA"));
		}
		return success;
	}


	/**
	 * Retrieve the adjusted amount.
	 * @param dl
	 * @return the adjusted amount if amount valid; null otherwise
	 */
	private String getAdjustedAmount(DataList dl) {
		String adjAmount = null;
		String amount = getEntryData(dl, "wb").toUpperCase();
		String adjustOption = getEntryData(dl, "wc");
		if(AcqCommon.isNOLIMIT(amount)) {
			adjAmount = AcqCommon.NOLIMIT_VALUE;
			auditInfo = "$<replaced_with> ";
		} else if (!Subroutine.isValidAmount(stack, amount)) {
			displayErrorMessage(amount);
			refreshScreen();
		} else {
			double budget = Subroutine.parseAmount(stack, amount);
			double newBudget;
			// A NOLIMIT budget has no number to add to or subtract from, so the amount replaces
			// it.
			if (Clib.strEqual(adjustOption, ADJUST_OPTION_REPLACE) || AcqCommon.isNOLIMIT(getEntryData(dl, "AA"))) {
				//set the new budget amount	
				newBudget = budget;
				auditInfo = "$<replaced_with> ";
			} else {
				newBudget = Subroutine.parseAmount(stack, getEntryData(dl, "AA"));
				if (Clib.strEqual(adjustOption, ADJUST_OPTION_SUBTRACT)) {
					newBudget -= budget;
					auditInfo = "$<subtracted> ";
				} else if (Clib.strEqual(adjustOption, "A")) {
					newBudget += budget;
					auditInfo = "$<added> ";
				}
			}
			adjAmount = Subroutine.formatAmount(stack, AcqCommon.roundBase10(newBudget));						
		}
		return adjAmount;
	}
	
	/**
	 * Shut down dialogue.
	 */
	private void shutdownDialog() {
		//display message informing the user the number of fund budgets adjusted.
		displayMessage("$<confirmation>", nbrFundsAdjusted + " $(16512)");
		cancel();
	}
}
