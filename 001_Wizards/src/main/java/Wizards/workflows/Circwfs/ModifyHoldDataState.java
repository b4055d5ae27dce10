/*
 * Runs the hold-editing step of a wizard: it draws the edit screen, copies the values the user
 * entered into inherited fields, writes them onto each selected hold entry in list "LD", and sends
 * command "IZ" for each one. After a successful send it checks the item status, which may route
 * the item in transit or report it available. On OK, handleUserAction first checks that something
 * was entered. sendEditHoldCommand then calls getModifiedData before the list path, so
 * setModifyEtryData sees this submission's values. The caller code given to the constructor picks
 * between the HOLDMODU properties (code 19) and the HOLDMODI properties, and selects the
 * single-hold path (code 23).
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyHoldDataScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyHoldDataState extends ModifyUserHoldState {
    /**
     * Stays -1 until the constructor sets it. Every check compares it with one specific code, so
     * any unmatched value takes the else branches: the HOLDMODI properties, the list path and the
     * unchanged screen code.
     */
    private int calledFrom = -1;

    public ModifyHoldDataState(int from) {
        super();
        calledFrom = from;
    }

    protected void startState() {
        setScreenTitle(getSimpleData("UA"));
        addButtons();
        // Code 44 is passed to the screen as 17. Every other code is passed through as it is.
        if (calledFrom == 44) {
            drawScreen(new ModifyHoldDataScreen(17, availableHoldsPresent()), true);
        } else {
            drawScreen(new ModifyHoldDataScreen(calledFrom, availableHoldsPresent()), true);
        }
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        setDefaultButton(10003);
        addNextStep(10009, "$<nsbutton_cancel>");
        setDismissButton(10009);
    }

    /**
     * Returns true only when the caller's extend-pickup-date property is "Y" and at least one
     * selected entry ("wa" = "Y") in "LD" also has "HJ" present. The loop stops at the first
     * match. When the property is off, the list is never scanned.
     */
    private boolean availableHoldsPresent() {
        boolean availableHoldsPresent = false;
        boolean mainWindowExpPickupOption;
        if (calledFrom == 19) {
            mainWindowExpPickupOption = Clib.strEqual(getProperty("PROP_HOLDMODU_EXTEND_PICKUP_DATE"), "Y");
        } else {
            mainWindowExpPickupOption = Clib.strEqual(getProperty("PROP_HOLDMODI_EXTEND_PICKUP_DATE"), "Y");
        }
        if (mainWindowExpPickupOption) {
            DataList dl;
            int holdListSize = getListSize("LD");
            for (int i = 0; i < holdListSize && !availableHoldsPresent; i++) {
                dl = getListEntry("LD", i);
                if (Clib.strEqual(getEntryData(dl, "wa"), "Y") &&
                    isEntryDataPresent(dl, "HJ")) {
                    availableHoldsPresent = true;
                }
            }
        }
        return availableHoldsPresent;
    }

    /**
     * Example with stored "Old" and new "New": ws "A" gives "Old New", ws "R" gives "New", and any
     * other ws keeps "Old". The result is cut to 50 characters, so appending "New" to a
     * 48-character comment keeps only the stored text, a space and "N".
     */
    protected String modifyCommentField(String holdComment) {
        StringBuffer modifiedComment = new StringBuffer(holdComment);
        String ws = getSimpleData("ws");
        if (Clib.strEqual(ws, "A")) {
            modifiedComment.append(" ").append(comment);
        } else if (Clib.strEqual(ws, "R")) {
            modifiedComment = new StringBuffer(comment);
        }
        if (modifiedComment.length() > 50) {
            modifiedComment.setLength(50);
        }
        return modifiedComment.toString();
    }

    /**
     * Writes each non-empty inherited field onto the entry only when it differs from the stored
     * value; null or empty fields leave the entry alone. Returns the previous pickup library only
     * when the pickup library was actually changed, and null otherwise. checkForMoreHolds uses a
     * non-null result to decide on transit.
     */
    protected String setModifyEtryData(DataList dl) {
        String prevLibrary = null;
        String prevPickupLibrary = getEntryData(dl, "HO");
        if ((pickupLibrary != null) && !Clib.strEqual(pickupLibrary, "") &&
             !Clib.strEqual(pickupLibrary, prevPickupLibrary)) {
            setEntryData(dl, "HO", pickupLibrary);
            prevLibrary = prevPickupLibrary;
        }

        String prevExpirationDate = getEntryData(dl, "HB");
        if ((expirationDate != null) && !Clib.strEqual(expirationDate, "") &&
             !Clib.strEqual(expirationDate, prevExpirationDate)) {
            setEntryData(dl, "HB", expirationDate);
        }

        String prevPickupByDate = getEntryData(dl, "GB");
        // The pickup-by date is written only to entries that have "HJ" present, the same condition
        // availableHoldsPresent uses.
        if ((pickupByDate != null) && !Clib.strEqual(pickupByDate, "") &&
             isEntryDataPresent(dl, "HJ")) {
            if (!Clib.strEqual(pickupByDate, prevPickupByDate)) {
                setEntryData(dl, "GB", pickupByDate);
            }
        }

        String prevComment = getEntryData(dl, "HG");
        String modifiedComment = prevComment;
        // The comment step runs only when "ws" is present, and then "HG" is always rewritten. A
        // new, differing comment goes through modifyCommentField. Under ws "D", an empty comment
        // replaces the stored text. In every other case the stored value is written back
        // unchanged.
        if (!missingRequiredSimpleData("ws")) {
            if ((comment != null) && !Clib.strEqual(comment, "")) {
                if (!Clib.strEqual(comment, prevComment)) {
                    modifiedComment = modifyCommentField(prevComment);
                }
            } else if (Clib.strEqual(getSimpleData("ws"), "D")) {
                modifiedComment = comment;
            }
            setEntryData(dl, "HG", modifiedComment);
        }

        String prevRecallStatus = getEntryData(dl, "DH");
        if ((recallStatus != null) && !Clib.strEqual(recallStatus, "") &&
             !Clib.strEqual(recallStatus, prevRecallStatus)) {
            setEntryData(dl, "DH", recallStatus);
        }

        String prevSuspendBeginDate = getEntryData(dl, "h4");
        if ((suspendBeginDate != null) && !Clib.strEqual(suspendBeginDate, "") &&
             !Clib.strEqual(suspendBeginDate, prevSuspendBeginDate)) {
            setEntryData(dl, "h4", suspendBeginDate);
        }

        String prevSuspendEndDate = getEntryData(dl, "h5");
        if ((suspendEndDate != null) && !Clib.strEqual(suspendEndDate, "") &&
             !Clib.strEqual(suspendEndDate, prevSuspendEndDate)) {
            setEntryData(dl, "h5", suspendEndDate);
        }

        String prevMailHoldFlag = getEntryData(dl, "4M");
        if ((mailHoldFlag != null) && !Clib.strEqual(mailHoldFlag, "") &&
             !Clib.strEqual(mailHoldFlag, prevMailHoldFlag)) {
            setEntryData(dl, "4M", mailHoldFlag);
        }

        String prevMailService = getEntryData(dl, "4N");
        if ((mailService != null) && !Clib.strEqual(mailService, "") &&
             !Clib.strEqual(mailService, prevMailService)) {
            setEntryData(dl, "4N", mailService);
        }
        return prevLibrary;
    }

    /**
     * Applies the same copy-if-changed rule to item ID "NQ", call number "IQ" and copy number
     * "IS".
     */
    protected void setGetItemStatusData(DataList dl) {
        String prevItemID = getEntryData(dl, "NQ");
        if ((itemID != null) && !Clib.strEqual(itemID, "") &&
             !Clib.strEqual(itemID, prevItemID)) {
            setEntryData(dl, "NQ", itemID);
        }

        String prevCallNumber = getEntryData(dl, "IQ");
        if ((callNumber != null) && !Clib.strEqual(callNumber, "") &&
             !Clib.strEqual(callNumber, prevCallNumber)) {
            setEntryData(dl, "IQ", callNumber);
        }

        String prevCopyNumber = getEntryData(dl, "IS");
        if ((copyNumber != null) && !Clib.strEqual(copyNumber, "") &&
             !Clib.strEqual(copyNumber, prevCopyNumber)) {
            setEntryData(dl, "IS", copyNumber);
        }
    }

    /**
     * Returns false only when every field is missing. The suspend dates count as entered only when
     * both "h4" and "h5" are present, because either one missing satisfies the inner OR. For
     * example, entering only "h4" still returns false, so OK shows exception 17506.
     */
    private boolean isDataEntered() {
        boolean isDataEntered = true;
        if (missingRequiredSimpleData("HO") &&
            missingRequiredSimpleData("HB") &&
            missingRequiredSimpleData("GB") &&
            missingRequiredSimpleData("HG") &&
            missingRequiredSimpleData("DH") &&
            missingRequiredSimpleData("ws") &&
            (missingRequiredSimpleData("h4") ||
             missingRequiredSimpleData("h5")) &&
            missingRequiredSimpleData("4M") &&
            missingRequiredSimpleData("4N")) {
            isDataEntered = false;
        }
        return isDataEntered;
    }

    /**
     * Loads each value present on the screen into its inherited field; a missing value leaves the
     * field as it was. The comment is taken only for ws "A" or "R". With no comment and ws "D", it
     * becomes empty, so setModifyEtryData clears the stored comment.
     */
    protected void getModifiedData() {
        String ws = getSimpleData("ws");
        if (!missingRequiredSimpleData("HO")) {
            pickupLibrary = getSimpleData("HO");
        }
        if (!missingRequiredSimpleData("HB")) {
            expirationDate = getSimpleData("HB");
        }
        if (!missingRequiredSimpleData("GB")) {
            pickupByDate = getSimpleData("GB");
        }
        if (!missingRequiredSimpleData("HG")) {
            if ((Clib.strEqual(ws, "A")) || (Clib.strEqual(ws, "R"))) {
                comment = getSimpleData("HG");
            }
        } else if (Clib.strEqual(getSimpleData("ws"), "D")) {
            comment = "";
        }
        if (!missingRequiredSimpleData("DH")) {
            recallStatus = getSimpleData("DH");
        }
        if (!missingRequiredSimpleData("h4")) {
            suspendBeginDate = getSimpleData("h4");
        }
        if (!missingRequiredSimpleData("h5")) {
            suspendEndDate = getSimpleData("h5");
        }
        if (!missingRequiredSimpleData("4M")) {
            mailHoldFlag = getSimpleData("4M");
        }
        if (!missingRequiredSimpleData("4N")) {
            mailService = getSimpleData("4N");
        }
    }

    private boolean sendEditHoldCommand() {
        boolean result;
        getModifiedData();
        if (calledFrom == 23) {
            result = sendEditSingleHoldCommand();
        } else {
            result = sendEditHoldListCommand();
        }
        return result;
    }

    /**
     * Runs after a successful "IZ" for one list entry and always returns true. If the item status
     * (fetched with "hD") includes HOLD_SUSPENDED, the make-unavailable property is on and an item
     * ID is present, it sends "hM" and acts on the result. Otherwise, when the pickup library
     * changed on an entry with "HJ" and every transit condition holds, it stores the old library
     * in "nt" and routes the item.
     */
    private boolean checkForMoreHolds(DataList dl, String prevLibrary, String error) {
        boolean result = true;
        boolean makeUnavailProperty;
        String errMsg = error;
        boolean getNextAvailOnSameLib, transitAvailProperty;
        if(calledFrom == 19) {
            makeUnavailProperty = Clib.strEqual(getProperty("PROP_HOLDMODU_MAKE_UNAVAIL_NS"), "Y");
            getNextAvailOnSameLib = Clib.strEqual(getProperty("PROP_HOLDMODU_MAKE_NEXT_AVAIL_NS"), "Y");
            transitAvailProperty = Clib.strEqual(getProperty("PROP_HOLDMODU_TRANSIT_AVAIL_NS"), "Y");
        } else {
            makeUnavailProperty = Clib.strEqual(getProperty("PROP_HOLDMODI_MAKE_UNAVAIL_NS"), "Y");
            getNextAvailOnSameLib = Clib.strEqual(getProperty("PROP_HOLDMODI_MAKE_NEXT_AVAIL_NS"), "Y");
            transitAvailProperty = Clib.strEqual(getProperty("PROP_HOLDMODI_TRANSIT_AVAIL_NS"), "Y");
        }
        // Read before "hM" is sent, so the later read of "HO" into homeLibrary can be compared
        // with the value from before that command.
        String prevItemLibrary = getSimpleData("HO");
        if (isStatusFound("HOLD_SUSPENDED", true)){
            if (makeUnavailProperty){
                if (!missingRequiredSimpleData("NQ")) {
                    int retVal = sendCommand("hM");
                    if (retVal == 0) {
                        if (isStatusFound("ONHOLD", true)) {
                            // When "hM" supplies a routing library in "nu", the item goes in
                            // transit there directly.
                            if (!missingRequiredSimpleData("nu")) {
                                handleTransit(prevItemLibrary, getSimpleData("nu"), "HOLD");
                            } else {
                                String homeLibrary = getSimpleData("HO");
                                // A different home library leads to transit only in a
                                // multi-library setup, with global transit not set to "NO" and the
                                // next-available property on. The same library with that property
                                // on sends "fZ" and shows the item as available. Every other case
                                // shows the routing dialog.
                                if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && (homeLibrary != null) &&
                                    !Clib.strEqual(prevItemLibrary, homeLibrary) &&
                                    !Clib.strEqual(ConfigLib.getSystem("transit_global"), "NO") &&
                                    getNextAvailOnSameLib) {
                                    handleTransit(prevItemLibrary, homeLibrary, "HOLD");
                                } else if ((homeLibrary != null) && Clib.strEqual(prevItemLibrary, homeLibrary) &&
                                           getNextAvailOnSameLib) {
                                    int getItemStatusRetVal = sendCommand("fZ");
                                    if (getItemStatusRetVal == 0) {
                                        showHoldAvailable();
                                    } else {
                                        // On failure, the "MA" text is preferred and stored on the
                                        // entry; without it, the numeric code is shown. In both
                                        // cases the entry is marked selected again ("wa" = "Y").
                                        if (isSimpleDataPresent("MA")) {
                                            errMsg = getSimpleData("MA");
                                            setEntryData(dl, "MA", errMsg);
                                        }
                                        if ((errMsg != null) && !Clib.strEqual(errMsg, "")) {
                                            displayErrorMessage(errMsg);
                                        } else {
                                            displayExceptionMessage(getItemStatusRetVal);
                                        }
                                        setEntryData(dl, "wa", "Y");
                                    }
                                } else {
                                    routingAnnouncement();
                                }
                            }
                        } else {
                            routingAnnouncement();
                        }
                    } else {
                        if (isSimpleDataPresent("MA")) {
                            errMsg = getSimpleData("MA");
                            setEntryData(dl, "MA", errMsg);
                        }
                        if ((errMsg != null) && !Clib.strEqual(errMsg, "")) {
                            displayErrorMessage(errMsg);
                        } else {
                            displayExceptionMessage(retVal);
                        }
                        setEntryData(dl, "wa", "Y");
                    }
                }
            }
        } else if ((prevLibrary != null) && !Clib.strEqual(prevLibrary, prevItemLibrary) &&
                    isEntryDataPresent(dl, "HJ") &&
                    transitAvailProperty && (getItemStatus(dl) == 0) &&
                    ConfigLib.isConfiguredToOne("_CFG_MULTI") &&
                    Clib.strEqual(getSimpleData("nr"), "Y") &&
                    !Clib.strEqual(ConfigLib.getSystem("transit_global"), "NO")) {
            // Pickup library changed on an available hold: route the item in transit
            setSimpleData("nt", prevLibrary);
            handleTransit(prevLibrary, prevItemLibrary, "HOLD");
        }
        return result;
    }

    /**
     * Builds the in-transit dialog from simple data: item ID, call number, copy, title and author,
     * then the destination. The destination is "nu" when present and "IL" otherwise. The $<...>
     * tokens are placed in the text as they are.
     */
    private void routingAnnouncement() {
        StringBuffer dialogMessage = new StringBuffer();
        dialogMessage.append("\n");
        dialogMessage.append("      $<itemID:1c>");
        dialogMessage.append(getSimpleData("NQ"));
        dialogMessage.append("\n");
        dialogMessage.append("$<call_num:1c>");
        dialogMessage.append(getSimpleData("IQ"));
        dialogMessage.append("                            ");
        dialogMessage.append("$<copy:1c>");
        dialogMessage.append(getSimpleData("IS"));
        dialogMessage.append("\n");
        dialogMessage.append("$<title:1c>");
        dialogMessage.append(getSimpleData("IB"));
        dialogMessage.append("\n");
        dialogMessage.append("$<author:1c>");
        dialogMessage.append(getSimpleData("IA"));
        dialogMessage.append("\n\n\n");
        dialogMessage.append("$<routing_info:c>");
        dialogMessage.append("\n");
        dialogMessage.append("$<route_transit_to_c> ");
        if (!missingRequiredSimpleData("nu")) {
            dialogMessage.append(getSimpleData("nu"));
        } else {
            dialogMessage.append(getSimpleData("IL"));
        }
        displayMessage("$<item_in_transit>", dialogMessage.toString());
    }

    /**
     * OK fetches the screen, validates it and sends the edits. On success it closes; on failure it
     * refreshes, so the user can correct the input. Cancel simply closes. A transparent action
     * fills the default mail service when the mail flag "4M" is "Y" and "4N" is empty, then
     * focuses "4N". After that, "4N" and "4M" are cleared from simple data.
     */
    public void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 10003:
                        fetchScreenData();
                        if (!isDataEntered()) {
                            displayExceptionMessage(17506);
                        } else {
                            if (sendEditHoldCommand()) {
                                close();
                            } else {
                                refreshScreen();
                            }
                        }
                        break;

                    case 10009:
                        close();
                    break;
                }
                break;

            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                if (Clib.strEqual(getSimpleData("4M"), "Y")) {
                    if (missingRequiredSimpleData("4N")) {
                        setSimpleData("4N", getProperty("PROP_HOLDPLACE_MAILSRV_D"));
                        refreshScreen();
                        focusSimpleDataField("4N");
                    }
                }
                clearSimpleData("4N");
                clearSimpleData("4M");
                break;
        }
    }

    /**
     * When checkStatus is set, it first refreshes the status list through getItemStatus(null),
     * which uses whatever "NQ" holds. A non-zero result returns false without scanning. Otherwise
     * it scans list "lt" for an entry whose "nq" equals status, stopping at the first match.
     */
    protected boolean isStatusFound(String status, boolean checkStatus) {
        boolean found = false;
        int result = 0;
        if (checkStatus) {
            result = getItemStatus(null);
        }
        if (result == 0) {
            int holdStatusListSize = getListSize("lt");
            for (int i = 0 ; i < holdStatusListSize; i++) {
                DataList dl = getListEntry("lt", i);
                if (Clib.strEqual(getEntryData(dl, "nq"), status)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Given an entry, it first copies the entry's item ID into "NQ"; with null, the current "NQ"
     * is used. Positive codes are also shown as exception messages. The raw code is returned, and
     * callers treat 0 as success.
     */
    protected int getItemStatus(DataList dl) {
        if (dl != null) {
            setSimpleData("NQ", getEntryData(dl, "NQ"));
        }
        int retValFromGetItemStatus = sendCommand("hD");
        if (retValFromGetItemStatus > 0) {
            displayExceptionMessage(retValFromGetItemStatus);
        }
        return retValFromGetItemStatus;
    }

    /**
     * For each selected entry, it applies the edits, clears a data-code set chosen by the caller
     * code, copies the entry's codes into simple data and sends "IZ". Because checkForMoreHolds
     * always returns true and the flag is never reset, the result is true exactly when at least
     * one entry's "IZ" succeeded.
     */
    private boolean sendEditHoldListCommand() {
        boolean holdAvailable = false;
        String errMsg = new String();
        int returnValue;
        DataList dl;
        String prevLibrary;
        for (int i = 0; i < getListSize("LD"); i++) {
            dl = getListEntry("LD", i);
            if (Clib.strEqual(getEntryData(dl, "wa"), "Y")) {
                prevLibrary = setModifyEtryData(dl);
                if (calledFrom == 19) {
                    deleteSimpleData(hold_PartB_DataCodes);
                } else {
                    deleteSimpleData(modifyHoldDataCodes);
                }
                copyFromEntry(dl, hold_PartB_DataCodes);
                returnValue = sendCommand("IZ");
                if (isSimpleDataPresent("MA")) {
                    errMsg = getSimpleData("MA");
                    setEntryData(dl, "MA", errMsg);
                }
                if(returnValue == 0) {
                    deleteSimpleData("wo");
                    holdAvailable = checkForMoreHolds(dl, prevLibrary, errMsg);
                } else {
                    if ((errMsg != null) && !Clib.strEqual(errMsg, "")) {
                        displayErrorMessage(errMsg);
                    } else {
                        displayExceptionMessage(returnValue);
                    }
                    setEntryData(dl, "wa", "Y");
                }
            }
        }
        return holdAvailable;
    }

    /**
     * Sends "IZ" with the current simple data and returns true only on 0. Any other code is
     * displayed as an error.
     */
    private boolean sendEditSingleHoldCommand() {
        int returnValue = sendCommand("IZ");
        if (returnValue != 0) {
            displayError(returnValue);
        }
        return (returnValue == 0);
    }
}
