package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.DisplaySourceFundScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/***************************************************************************************
 * @state DisplaySourceFundState
 * <pre>
 * <b>Function:</b>
 * This class encapsulates the logic to transfer budget with the
 * values specified in the previous wizard page.
 * </pre>
 ***************************************************************************************/
public class DisplaySourceFundState extends StateObject {
    // member variables
    private int currentButton = 0;
    private final int NEXT_STEP_ACTION_NEW_SEARCH = 101;
    private final int NEXT_STEP_ACTION_PREVIEW = 102;
    private final int NEXT_STEP_ACTION_TRANSFER_BUDGET = 100;
    private final int NEXT_STEP_ACTION_RETURN_TO_SEARCH = 104;
    private final int NEXT_STEP_ACTION_MAKE_MORE_CHANGES = 105;

    private boolean transferred;
    private boolean preview;

    public DisplaySourceFundState() {
        super();
    }

    /**
     * A state opened with transferred set and preview clear keeps its Preview and Transfer buttons
     * disabled. The no-argument constructor leaves both flags false.
     */
    public DisplaySourceFundState(boolean transferred, boolean preview) {
        super();
        this.transferred = transferred;
        this.preview = preview;
    }

    //==================================================================================
    // <startState>
    //   Sets up the buttons and defaults and draws the screen.
    //=====================================================================================================
    protected void startState() {
        addButtons();
        setPropertyDefaults();
        updateButtons();

        // The screen is built with the transferred flag, so the same page can be reopened after a
        // transfer to show its results.
        drawScreen(new DisplaySourceFundScreen(transferred), true);
    }

    private void setPropertyDefaults(){

        // AS holds the destination cycle. Both preview and transfer load each destination fund in
        // this cycle.
        setSimpleData("AS", getProperty("PROP_FUNDTRANSFER_BUDGET_DEST_CYCLE_S"));
    }

    //===============
    protected void addButtons() {
        if (!preview)
        {
            addNextStep(NEXT_STEP_ACTION_PREVIEW, "$<preview>");
            addNextStep(NEXT_STEP_ACTION_TRANSFER_BUDGET, "$<fund_transfer_budget_amounts:c>");
            addNextStep(NEXT_STEP_ACTION_RETURN_TO_SEARCH, "$<cattb_tm_search>");
            addNextStep(NEXT_STEP_ACTION_NEW_SEARCH, "$<new_search>");
            addNextStep(10008, "$<nsbutton_close:u>");
        } else {
            addNextStep(NEXT_STEP_ACTION_MAKE_MORE_CHANGES, "$<make_more_changes:c>");
            addNextStep(NEXT_STEP_ACTION_TRANSFER_BUDGET, "$<fund_transfer_budget_amounts:c>");
        }
        // 10008 is both the dismiss button and the Close next step, so the window close control
        // reaches the same close() branch in handleUserAction.
        setDismissButton(10008);
    }

    /**
     * Update the buttons.
     *
     */
    protected void updateButtons() {
        // In preview mode there is no Preview button, so only the normal page needs these two
        // buttons disabled after a transfer.
        if (transferred && !preview) {
            // If transfer budget action is performed, disable the "transfer budget" button.
            setNextStepEditable(NEXT_STEP_ACTION_TRANSFER_BUDGET, false);
            setNextStepEditable(NEXT_STEP_ACTION_PREVIEW, false);
        }
    }

    //=====================================================================================================
    // <handleUserAction>
    //=====================================================================================================
    public void handleUserAction(ActionObject action) {
        // Action types other than transparent and next-step button, and next-step ids not listed below, are ignored and
        // leave the state open.
        switch (getActionType(action)) {
            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                refreshScreen();
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                // Kept so that getButtonAction can tell the caller which button closed the state.
                currentButton = getNextStepActionId(action);
                switch (currentButton) {
                    case NEXT_STEP_ACTION_NEW_SEARCH:
                	case 10008:
                	case NEXT_STEP_ACTION_MAKE_MORE_CHANGES:
                        close();
                        break;

                    case NEXT_STEP_ACTION_RETURN_TO_SEARCH:
                        fetchScreenData();
                        close();
                        break;

                    case NEXT_STEP_ACTION_PREVIEW:
                    	// clear the list holding the transfer budget data
						removeList("FT");
						fetchScreenData();

						double transferTotal = getTotalTransferAmount();
						double percentTransferred = getTransferPercentage(transferTotal);

						displayWarnings(percentTransferred);
						// When the checks fail the state stays open, so the user can correct the
						// amounts and try again.
						if (displayErrors(transferTotal, percentTransferred))
						{
							break;
						} else if (previewBudgets())
						{
							// Display acquisition funds with results.
							close();
						} else{

							// Reached only when no line held both a fund and an amount, or every
							// line is blank.
							displayErrorMessage("$(6937)");
						}
                        break;

                    case NEXT_STEP_ACTION_TRANSFER_BUDGET:
                    	// clear the list holding the transfer budget data
						removeList("FT");

						fetchScreenData();
						transferTotal = getTotalTransferAmount();
						percentTransferred = getTransferPercentage(transferTotal);

						displayWarnings(percentTransferred);
						if (displayErrors(transferTotal, percentTransferred))
						{
							break;
						} else if (transferBudgets())
						{
							// Display acquisition funds with results.
							close();
						} else{

							displayErrorMessage("$(6937)");
						}
                        break;
                }
                break;
    	}
    	return;
    }


    /**
     * Returns true if at least one line was attempted, including lines rejected by disqualifyFund.
     * Results go into FT at the line's index. Source amounts are tracked locally and written back
     * only if the final "dH" succeeds.
     */
    private boolean previewBudgets() {
    	// This method performs a dH and an eS transaction for each transfer
		// budget line to preview the results.

		double totalPreviewed = 0;
		boolean returnTransferred = false;

		// Save the current source fund/cycle. This method will temporarily change
		// these fields until the entire list has been processed.
		String sourceFund = getSimpleData("AC");
		String sourceCycle = getSimpleData("AH");

		// Store source fund amounts in a place holder, since the source fund will be
		// changed after each "dH" transaction.
		setSimpleData("wb", getSimpleData("AA"));
		setSimpleData("wc", getSimpleData("AP"));
		setSimpleData("wd", getSimpleData("AQ"));

		double srcUncommittedAmt = Subroutine.parseAmount(stack, getSimpleData("AA"));
		double srcRequestAmt = Subroutine.parseAmount(stack, getSimpleData("AP"));
		double srcApprovedAmt = Subroutine.parseAmount(stack, getSimpleData("AQ"));

		int ret;

		// Create the list that holds the transfer results
		createList("FT");

		// Lines 0 to 9 pair destination fund w0..w9 with amount y0..y9.
		for (int i = 0; i < 10; i++)
		{
			// From and To are switched, so place the values in the opposite direction
			// while processing the dH transaction. Remember to switch back when done.
			StringBuilder placeHolderField1 = new StringBuilder("w");
			placeHolderField1.append(i);
			setSimpleData("AC", getSimpleData(placeHolderField1.toString()));
			setSimpleData("AH", getSimpleData("AS"));

			StringBuilder placeHolderField2 = new StringBuilder("y");
			placeHolderField2.append(i);
			ret = disqualifyFund(placeHolderField2.toString(), sourceFund, sourceCycle);
			// disqualifyFund returns only 0 or 1, so this else-if is reached for every line that
			// qualified.
			if (ret == 1) {
				// Current record did not qualify. Place error message in list.
				setEntryData(createListEntry("FT", i),"MA", getSimpleData("MA"));
				// record this because it qualifies for warnings
				returnTransferred = true;
				continue;
			} else if (ret == 0) {
				// A line with neither a fund nor an amount is skipped without an FT entry, and it
				// does not count toward the return value.
				if (Clib.strLength(getSimpleData(placeHolderField2.toString())) <= 0 || Clib.strLength(getSimpleData("AC")) <= 0) {
					// this record does not exist
					continue;
				}
			}
			returnTransferred = true;
			// Normalize the entered transfer amount.
			setSimpleData(placeHolderField2.toString(), Subroutine.formatAmount(stack, Subroutine.parseAmount(stack, getSimpleData(placeHolderField2.toString()))));
			// Restore the source fund/cycle for the "dH" transaction.
			setSimpleData("AC", sourceFund);
			setSimpleData("AH", sourceCycle);
			// Only AC and AH are switched back to the source here. y0..y9 and the destination
			// fields stay in place for the command.
			ret = sendCommand("dH");
			if (ret > 0) {
				// The "dH" transaction failed, record the error message in the table.
				setEntryData(createListEntry("FT", i),
					"MA", getSimpleData("MA"));
			}
			else {
				double requestAmount = Subroutine.parseAmount(stack, getSimpleData(placeHolderField2.toString()));
				// Revert the From and To fields, so that we can add the value to the TO field.
				DataList ftEntry = createListEntry("FT", i);
				setSimpleData("AC", getSimpleData(placeHolderField1.toString()));
				setSimpleData("AH", getSimpleData("AS"));
				// Don't force this budget. Just in case some stupid error message
				// pops up, this is the safest route.
				setSimpleData("DP", "N");
				setSimpleData("ds", "N");
				ret = sendCommand("eS");
				if (ret > 0) {
					setEntryData(ftEntry, "MA", getSimpleData("MA"));
				} else {
					// The transfer performed successfully, increase the destination
					// budget request amount, as well as the total at the top of the screen.
					double temp = Subroutine.parseAmount(stack, getSimpleData("AA")) + requestAmount;
					srcUncommittedAmt -= requestAmount;
					setEntryData(ftEntry, "AA", Subroutine.formatAmount(stack, temp));
					temp = Subroutine.parseAmount(stack, getSimpleData("AP")) + requestAmount;
					srcRequestAmt -= requestAmount;
					setEntryData(ftEntry, "AP", Subroutine.formatAmount(stack, temp));
					temp = Subroutine.parseAmount(stack, getSimpleData("AQ")) + requestAmount;
					srcApprovedAmt -= requestAmount;
					setEntryData(ftEntry, "AQ", Subroutine.formatAmount(stack, temp));
					totalPreviewed += requestAmount;
				}
			}
		}
		// Update the request amount at the top of the screen to reflect how
		// much money was transferred. Set the From and To fields back to
		// their original values, and initiate a "dH" transaction to commit
		// the changes made to the source fund record. Restore the original
		// uncommitted, request and approved values.
		setSimpleData("wa", Subroutine.formatAmount(stack, totalPreviewed));
		setSimpleData("AC", sourceFund);
		setSimpleData("AH", sourceCycle);
		ret = sendCommand("dH");
		if (ret > 0)
		{
			displayExceptionMessage(ret);
		}
		else
		{
			// The source fields are overwritten with the running totals only after the final "dH"
			// succeeds. On failure the loaded values stay.
			setSimpleData("AA", Subroutine.formatAmount(stack, srcUncommittedAmt));
			setSimpleData("AP", Subroutine.formatAmount(stack, srcRequestAmt));
			setSimpleData("AQ", Subroutine.formatAmount(stack, srcApprovedAmt));
		}
        return returnTransferred;
    }

    // function returns percentTransferredNew
    private double getTransferPercentage(double transferTotal)
    {
    	// Example: 250 transferred against AA of 1000 gives 25.0. If AA parses to zero, the double
    	// division gives Infinity, or NaN when the total is also zero. NaN fails every ">" test in
    	// the limit checks.
    	return ((transferTotal/Subroutine.parseAmount(stack, getSimpleData("AA"))) * 100);
    }

    //=====================================================================================================
    // <displayWarnings>
    //   Shows a warning when the transferred percentage exceeds a limit that is not enforced.
    //=====================================================================================================
	private void displayWarnings(double percentTransferredNew)
	{
		// percent limited exceeded
		boolean warning = false;
		StringBuilder message = null;
		// The same AU/Af and An/Ao limits appear in displayErrors. A flag of "N" gives a warning
		// here, and a flag of "Y" gives an error there. A limit therefore never produces both.
		if (percentTransferredNew > Subroutine.parseAmount(stack, getSimpleData("AU")) &&
			Clib.strEqual(getSimpleData("Af"), "N"))
		{
			message = new StringBuilder("$(6938)");
			warning = true;
		}

		if (percentTransferredNew > Subroutine.parseAmount(stack, getSimpleData("An")) &&
				Clib.strEqual(getSimpleData("Ao"), "N"))
		{
			if (message != null) {
				message.append("\n");
				message.append("$(6939)");
			} else {
				message = new StringBuilder("$(6939)");
			}
			warning = true;
		}
		if (warning) {
			displayMessage("$<warning:u>", message.toString());
			focusSimpleDataField("y0");
		}
	}

	// returns true if some error occured
	private boolean displayErrors(double amountTransferredNew, double percentTransferredNew)
	{
		boolean error = false;
		StringBuilder message = null;
		// AA still holds the source amount at this point, because no per-line command has run yet.
		if (amountTransferredNew > Subroutine.parseAmount(stack, getSimpleData("AA")))
		{
			message = new StringBuilder("$(21475)");
			error = true;
		}
		if (percentTransferredNew > Subroutine.parseAmount(stack, getSimpleData("AU")) &&
				Clib.strEqual(getSimpleData("Af"), "Y"))
		{
			if (message != null) {
				message.append("\n");
				message.append("$(21473)");
			} else {
				message = new StringBuilder("$(21473)");
			}
			error = true;
		}

		if (percentTransferredNew > Subroutine.parseAmount(stack, getSimpleData("An")) &&
				Clib.strEqual(getSimpleData("Ao"), "Y"))
		{
			if (message != null) {
				message.append("\n");
				message.append("$(21474)");
			} else {
				message = new StringBuilder("$(21474)");
			}
			error = true;
		}
		if (error) {
			displayErrorMessage(message.toString());
			focusSimpleDataField("y0");
		}
		return error;
	}

	/**
	 * Blank and non-numeric entries are added as whatever parseAmount returns for them.
	 */
	private double getTotalTransferAmount()
	{
		// get the total amount transferred
		double total = 0;
		for (int i = 0; i < 10; i++)
		{
			StringBuilder list = new StringBuilder("y");
			list.append(i);
			total += Subroutine.parseAmount(stack, getSimpleData(list.toString()));
		}
		return total;
	}

    //=====================================================================================================
    // <transferBudgets>
    //   This method performs the IH/IS transactions on the destination and source
    // fund for each transfer budget line.
    //=====================================================================================================
    private boolean transferBudgets() {
		double totalTransferred = 0;
		boolean returnTransferred = false;

		// Save the current source fund/cycle. This method will temporarily change
		// these fields until the entire list has been processed.
		String sourceFund = getSimpleData("AC");
		String sourceCycle = getSimpleData("AH");

		int ret;

		// Create the list that holds the transfer results
		createList("FT");

		for (int i = 0; i < 10; i++)
		{
			// From and To are switched, so place the values in the opposite direction
			// while processing the IH transaction. Remember to switch back when done.
			StringBuilder placeHolderField1 = new StringBuilder("w");
			placeHolderField1.append(i);
			setSimpleData("AC", getSimpleData(placeHolderField1.toString()));
			// Set the cycle to the destination cycle, this will be reset to the source fund/cycle
			// before the source fund is processed.
			setSimpleData("AH", getSimpleData("AS"));

			StringBuilder placeHolderField2 = new StringBuilder("y");
			placeHolderField2.append(i);
			ret = disqualifyFund(placeHolderField2.toString(), sourceFund, sourceCycle);
			if (ret == 1) {
				// Current record did not qualify. Place error message in list.
				setEntryData(createListEntry("FT", i),"MA", getSimpleData("MA"));
				// record this because it qualifies for warnings
				returnTransferred = true;
				continue;
			} else if (ret == 0) {
				if (Clib.strLength(getSimpleData(placeHolderField2.toString())) <= 0 || Clib.strLength(getSimpleData("AC")) <= 0) {
					// this record does not exist
					continue;
				}
			}
			returnTransferred = true;
			// Normalize the entered transfer amount.
			setSimpleData(placeHolderField2.toString(), Subroutine.formatAmount(stack, Subroutine.parseAmount(stack, getSimpleData(placeHolderField2.toString()))));

			ret = sendCommand("IH");
			if (ret > 0) {
				// The "IH" transaction failed, record the error message in the table.
				setEntryData(createListEntry("FT", i),
					"MA", getSimpleData("MA"));
			}
			else {
				double requestAmount = Subroutine.parseAmount(stack, getSimpleData(placeHolderField2.toString()));
				// Increase the destination budget request amount.
				double temp = Subroutine.parseAmount(stack, getSimpleData("AA")) + requestAmount;
				setSimpleData("AA", Subroutine.formatAmount(stack, temp));
				// Add an audit trail message to the destination fund Audit Trail list
				addDestinationAuditTrail(Subroutine.formatAmount(stack, requestAmount), sourceFund);

				// commit the destination fund
				ret = sendCommand("IS");
				if (ret > 0) {
					// The "IS" transaction failed, record the error message in the table.
					setEntryData(createListEntry("FT", i), "MA", getSimpleData("MA"));
				} else {
					// The transfer performed successfully, we will commit source fund after updating the gui with destination fund's data

					// Revert the From and To fields before committing.
					setSimpleData("AC", sourceFund);
					setSimpleData("AH", sourceCycle);

					// Update the destination budget amount fields using what the
					// verification process returned to us.
					DataList ftEntry = createListEntry("FT", i);
					// AA, AP and AQ still hold the destination record here. They are copied into
					// the FT row before "IH" loads the source over them.
					setEntryData(ftEntry, "AA", getSimpleData("AA"));
					setEntryData(ftEntry, "AP", getSimpleData("AP"));
					setEntryData(ftEntry, "AQ", getSimpleData("AQ"));

					// load the source fund
					ret = sendCommand("IH");
					if (ret > 0) {
						setEntryData(ftEntry, "MA", getSimpleData("MA"));
					} else {
						// Decrease the source budget amount by the transferred amount.
						double temp2 = Subroutine.parseAmount(stack, getSimpleData("AA")) - requestAmount;
						setSimpleData("AA", Subroutine.formatAmount(stack, temp2));
						// Add an audit trail message to the source fund Audit Trail list
						addSourceAuditTrail(sourceCycle, Subroutine.formatAmount(stack, requestAmount), getSimpleData(placeHolderField1.toString()));

						// commit the source fund
						ret = sendCommand("IS");

						if (ret > 0) {
							// The "IS" transaction failed, record the error message in the table.
							setEntryData(ftEntry, "MA", getSimpleData("MA"));
						} else {
							totalTransferred += requestAmount;
						}
						// Remove the List of Audit Trail entries in the Source Fund.
						removeList("LC");
					}
				}
			}
		}
		// Update the amount at the top of the screen to reflect how
		// much money was transferred and set the From and To fields back to
		// their original values.
		setSimpleData("wa", Subroutine.formatAmount(stack, totalTransferred));
		setSimpleData("AC", sourceFund);
		setSimpleData("AH", sourceCycle);
        return returnTransferred;
    }

    //=====================================================================================================
    // <addSourceAuditTrail>
    //   This method is responsible for updating the log of what amounts were transferred
    //=====================================================================================================
	private void addSourceAuditTrail(String cycle, String total, String fund) {
		// Check the property before performing the addition of more audit trail entries.
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUDIT_TRAIL_S"), "Y"))
			{
			setSimpleData("da", "LC");
			// Create the entry format for the audit trail message.
			// date -- cycle -- user -- amount to fund -- new budget amount
			StringBuilder message = new StringBuilder(Subroutine.getCurrentDateString());
			message.append(" -- $<cycle>: ");
			message.append(cycle);
			message.append(" -- $<user_id>: ");
			message.append(getSimpleData("FW"));
			message.append(" -- ");
			message.append(total);
			message.append(" $<to> ");
			message.append(fund);
			message.append(" -- ");
			message.append("$<new_budget_amount:u3> ");
			message.append(getSimpleData("AA"));

			addAuditTrail(message.toString());
		}
	}

    //=====================================================================================================
    // <addDestinationAuditTrail>
    //   This method is responsible for updating the log of what amounts were transferred
    //=====================================================================================================
	private void addDestinationAuditTrail(String total, String previousFund) {
		// Check the property before performing the addition of more audit trail entries.
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUDIT_TRAIL_S"), "Y")) {
			StringBuilder message = new StringBuilder(Subroutine.getCurrentDateString());
			message.append(" -- $<cycle>: ");
			message.append(getSimpleData("AH"));
			message.append(" -- $<user_id>: ");
			message.append(getSimpleData("FW"));
			message.append(" -- ");
			message.append(total);
			message.append(" $<from> ");
			message.append(previousFund);
			message.append(" -- ");
			message.append("$<new_budget_amount:u3> ");
			message.append(getSimpleData("AA"));

			addAuditTrail(message.toString());
		}
	}

	private void addAuditTrail(String message) {
		// Process the Audit Trail List
		int entryCount = getListSize("LC");
		// An empty LC gets a first entry with ND "1" and zero counters.
		if (entryCount <= 0) {
			int entryNo = FIRST;
			if (!isListPresent("LC")) {
				createList("LC");
			}
			DataList entry = createListEntry("LC", entryNo);
			setEntryData(entry, "Nz", "0");
			setEntryData(entry, "NI", "0");
			setEntryData(entry, "ND", "1");
			setEntryData(entry, "NH", getProperty("PROP_ACQSESSION_AUDIT_TRAIL_D"));
			setEntryData(entry, "NE", message);
		} else {
			// When the last entry has an NK counter, it is incremented, and the new entry is
			// inserted at that position with ND set to the new value. For example, NK "4" becomes
			// "5" and the new entry gets ND "5". Without NK, no entry is added, but the list is
			// still saved.
			int increment = -1;
			// Set the new Audit Trail message text.
			DataList oldEntry = getListEntry("LC", entryCount - 1);
			if (isEntryDataPresent(oldEntry, "NK")) {
				increment = Ulib.atoi(getEntryData(oldEntry, "NK"));
				increment++;
				setEntryData(oldEntry, "NK", Ulib.itoa(increment));
			}
			if (increment > 0) {
				DataList newEntry = createListEntry("LC", entryCount - 1);
				setEntryData(newEntry, "ND", Ulib.itoa(increment));
				setEntryData(newEntry, "NH", getProperty("PROP_ACQSESSION_AUDIT_TRAIL_D"));
				setEntryData(newEntry, "NE", message);
				setVedEntryPosition(getList("LC"), entryCount - 1, true);
			}
		}

		// Save the audit trail info.
		saveVedEntryList("LC", "IQ", true);
	}

    //=====================================================================================================
    // <disqualifyFund>
    //    This method is used to perform basic GUI qualifications for the source fund.
    //    Returns 1 and sets the error message if the line does not qualify, otherwise 0.
    //=====================================================================================================
    private int disqualifyFund( String fundAmount, String sourceFund, String sourceCycle) {

		// A fund without an amount, or an amount without a fund, is rejected. When both are blank,
		// the caller's length check skips the line.
		if (Clib.strLength(getSimpleData("AC")) == 0 && Clib.strLength(getSimpleData(fundAmount)) > 0) {
			// fund Amount requested without selecting fund
			setSimpleData("MA", "$(6936)");
			return 1;
		} else if (Clib.strLength(getSimpleData(fundAmount)) == 0 && Clib.strLength(getSimpleData("AC")) > 0) {
			// fund selected without providing amount
			setSimpleData("MA", "$(6935)");
			return 1;
		}
		// A line whose fund and cycle are the same as the source fund and cycle is rejected.
		if (Clib.strEqual(getSimpleData("AC"), sourceFund) && Clib.strEqual(getSimpleData("AH"), sourceCycle)) {
			StringBuilder temp = new StringBuilder("$<fiscal> ");
			temp.append(getSimpleData("AH"));
			temp.append(" ");
			temp.append("$(6934)");
			setSimpleData("MA", temp.toString());
			return 1;
		}
		return 0;
    }

    //=====================================================================================================
    // <getButtonAction>
    //   Returns the id of the last pressed button.
    //=====================================================================================================
    public int getButtonAction() {
        return currentButton;
    }



}
