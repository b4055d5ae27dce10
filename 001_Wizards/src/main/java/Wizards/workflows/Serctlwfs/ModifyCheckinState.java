package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ModifyCheckinScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This wizard provides service points the ability to modify a receipt, claim,
 * or prediction.
 * 
 */
public class ModifyCheckinState extends StateObject {

    private int tab = -1;
    private String linkingNumber = null;
    private DataList entry = null;
    /**
     * These codes are cleared when a new claim is started, before 'et' runs.
     */
    private static String[] codes = { "tI", "hz", "t8", "tU", "tV", "tW" };
    private boolean cancelled = false;

    /**
     * Returns a new ModifyCheckinState.
     * 
     * @param tab
     *            tab to display.
     *            <ul>
     *            <li>4: claim
     *            <li>7: prediction
     *            <li>14: receipt
     *            </ul>
     * @param entry
     *            entry to copy the checkin data from
     */
    public ModifyCheckinState(int tab, DataList entry) {
        this.tab = tab;
        this.entry = entry;
    }

    /**
     * startState calls the editCheckinPartA method. If editCheckinPartA returns
     * true, then the screen is displayed. Else, the state is closed.
     */
    protected void startState() {
        // If 'et' fails, the error has already been shown, and the state closes without a screen.
        if (!editCheckinPartA()) {
            close();
        } else {
            displayScreenTitle();
            addButtons();
            drawScreen(new ModifyCheckinScreen(tab), true);
        }
    }

    /**
     * displayScreenTitle displays the proper screen title depending on the
     * current tab.
     */
    private void displayScreenTitle() {
        String title = null;
        switch (tab) {
        case 14:
            // t6 "NEW" marks creating a receipt and t7 "NEW" marks creating a claim. Any other
            // value means modifying.
            if (Clib.strEqual(getSimpleData("t6"), "NEW")) {
                title = "$<creating_a_receipt>";
            } else {
                title = "$<modifying_receipt_information>";
            }
            break;
        case 4:
            if (Clib.strEqual(getSimpleData("t7"), "NEW")) {
                title = "$<creating_a_claim>";
            } else {
                title = "$<modifying_claim_information>";
            }
            break;
        case 7:
            title = "$<modifying_prediction_information>";
            break;
        default:
            title = "";
            break;
        }

        setScreenTitle(title);
    }

    /**
     * addButtons method adds buttons to the nextStepBar for this passive
     * screen.
     */
    protected void addButtons() {
        addNextStep(10003, "$<modify_issue_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
    }

    /**
     * editCheckinPartA method checks to see if the et command is successful. If
     * et is successful, then checkin will have been found, else an error occurs
     * and the error message is displayed. true is returned if the et succeeded,
     * otherwise false is returned.
     */
    protected boolean editCheckinPartA() {
        // t6 is tested before t7, so a NEW receipt wins if both are set. A receipt gets TO
        // "TODAY"; a claim gets GB "TODAY" and GC "0".
        if (Clib.strEqual(getSimpleData("t6"), "NEW")) {
            setSimpleData("TO", "TODAY");
            clearSimpleData("JC");
            copyFromEntry(entry, "GA");
        } else if (Clib.strEqual(getSimpleData("t7"), "NEW")) {
            setSimpleData("GB", "TODAY");
            setSimpleData("GC", "0");
            copyFromEntry(entry, "GA");
            clearSimpleData(codes);
        } else {
            // t6 and t7 are cleared first, so on this path they hold only what entry supplies.
            clearSimpleData("t6");
            clearSimpleData("t7");
            copyFromEntry(entry, "GAt6t7");

        }
        int status = sendCommand("et");

        // tO is saved as linkingNumber here, so editCheckinPartB can delete tO if it is still
        // unchanged.
        if (status == 0) {
            if (Clib.strEqual(getSimpleData("t6"), "NEW")) {
                // GD seeds TA for a new receipt and t0 for a new claim. isDataValid rejects either
                // field when it is missing or "0".
                setSimpleData("TA", getSimpleData("GD"));
                linkingNumber = getSimpleData("tO");
            } else if (Clib.strEqual(getSimpleData("t7"), "NEW")) {
                setSimpleData("t0", getSimpleData("GD"));
                linkingNumber = getSimpleData("tO");
            } else {
                linkingNumber = getSimpleData("tO");
                setSimpleData("OJ", "");
            }
        } else {
            displayExceptionMessage(status);
            refreshScreen();
        }
        return (status == 0);
    }

    /**
     * whether or not this state has been cancelled.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * isDataValid method validates that all of the required data codes are
     * filled in on the Modify Checkin screen.
     */
    private boolean isDataValid() {
        boolean isValid = true;
        String datacode = "";
        String errorMessage = "";
        if (isSimpleDataPresent("tO") && !Clib.strEqual(getSimpleData("tO"), linkingNumber)
                && missingRequiredSimpleData("OJ")) {
            isValid = false;
            errorMessage = "$(17039)";
            datacode = "OJ";
        }
        // check for missing claim/prediction/receipt info
        if (isValid && !missingRequiredSimpleData("t6")) {
            // numberOfIssue is required for receipts
            if (missingRequiredSimpleData("TA") || Clib.strEqual(getSimpleData("TA"), "0")) {
                isValid = false;
                errorMessage = "$(17045)";
                datacode = "TA";
            } else if (Clib.strEqual(getSimpleData("TO"), "NEVER")) {// date of
                                                                     // receipt
                                                                     // required
                isValid = false;
                errorMessage = "$(17051)";
                datacode = "TO";
            }
        }
        if (isValid && !missingRequiredSimpleData("t7")) {
            // claim-sequence (valid |0)
            if (missingRequiredSimpleData("t0") || Clib.strEqual(getSimpleData("t0"), "0")) {
                isValid = false;
                errorMessage = "$(17043)";
                datacode = "t0";
            } else if (missingRequiredSimpleData("tI")) {
                // claim-note
                isValid = false;
                errorMessage = "$(17133)";
                datacode = "tI";
            } else if (missingRequiredSimpleData("GC")) {
                // seq-of-claiming-add
                isValid = false;
                errorMessage = "$(17136)";
                datacode = "GC";
            }
        }
        // display error message if any and refresh the screen
        if (!isValid) {
            displayErrorMessage(errorMessage);
            refreshScreen();
            // reset focus to the field
            focusSimpleDataField(datacode);
        }
        return (isValid);
    }

    /**
     * isNumeration returns boolean value depending on the value of the Tv
     * data code.
     */
    private boolean isNumeration() {
        return (Clib.strEqual(getSimpleData("Tv"), "NUMERATION"));
    }

    /**
     * The editCheckinPartB method makes Tz and Tw match when neither a new
     * receipt nor a new claim is being created.
     * 
     * If the item is not numerational, Te (blanket-acq) is not set to Y and
     * Tz != Tw, Tz will get the value of Tw.
     * 
     * If the item is numerational and Tw != Tz, Tw will get the value of Tz.
     * 
     * Otherwise tO is deleted if it still equals the linking number.
     * 
     * The edit subroutine (FB) is run to record the checkin information. true
     * is returned if the checkin information for the accompanying tab was
     * successful, otherwise false is returned.
     */
    private boolean editCheckinPartB() {
        String tz = getSimpleData("Tz");
        String tw = getSimpleData("Tw");
        // These two branches apply only when t6 and t7 are both missing. The tO deletion happens
        // only when neither branch applies.
        if (missingRequiredSimpleData("t6") && missingRequiredSimpleData("t7") && !isNumeration()
                && !Clib.strEqual(getSimpleData("Te"), "Y") && !Clib.strEqual(tz, tw)) {
            setSimpleData("Tz", tw);
        } else if (missingRequiredSimpleData("t6") && missingRequiredSimpleData("t7") && isNumeration()
                && !Clib.strEqual(tw, tz)) {
            setSimpleData("Tw", tz);
        }
        // verify that delete is necessary
        else if (isSimpleDataPresent("tO") && Clib.strEqual(getSimpleData("tO"), linkingNumber)) {
            deleteSimpleData("tO");
        }
        int status = sendCommand("fb", false);
        if (status > 0) {
            // For status 23, the message is shown and OJ is cleared and focused only when MA is
            // exactly this text. Any other status 23 shows nothing here.
            switch (status) {
            case 23:
                if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OJ> $(23)")) {
                    displayErrorMessage("$<datacode_OJ> $(23)");
                    clearSimpleData("OJ");
                    focusSimpleDataField("OJ");
                }
                break;
            default:
                displayExceptionMessage(status);
                break;
            }
        }
        // Here only zero counts as success.
        return (status == 0);
    }

    /**
     * keeps track of what action to take next in the workflow.
     * 
     * @param action
     *            The ActionObject which tells the WizardState what type of
     *            action to handle.
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case 10003:
                // Get the updated claim checkin data
                fetchScreenData();
                // isDataValid
                if (isDataValid()) {
                    // editCheckinPartB if all checks out, else refresh the screen
                    if (editCheckinPartB()) {
                        close();
                    } else {
                        refreshScreen();
                        resetFocus();
                    }
                }
                break;
            case 10009:
                // Only the close button sets this, so isCancelled is false after a successful
                // modify.
                cancelled = true;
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
