package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BillForProxyHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Assesses a hold fee and lets the user either bill it or pay it now.
 */
public class BillForProxyHoldState extends StateObject {
    /**
     * Null unless a fee was assessed. Cancel, and a positive-status error from assessment or
     * billing, set it back to null.
     */
    private String billAmount = null;

    private final static int NEXT_STEP_ACTION_PAY_BILLS = 2;

    public String getBillAmount() {
        return billAmount;
    }

    /** state start */

    protected void startState() {
        // On failure the state closes without drawing a screen. Positive statuses have already
        // shown their message.
        boolean feeAssessed = assessHoldFee();

        if ( feeAssessed == false ) {
            // there's nothing to bill, just return
            this.close();
        } else {
            setSimpleData("BE", getProperty("PROP_SR_PAYINGBILLS_PMTTYPE_D")); // default

            setScreenTitle("$<billing_for_hold>");

            addButtons();
            // draw initial screen
            drawScreen(new BillForProxyHoldScreen(), true);
        }
    }

    protected void addButtons() {
        addNextStep(10003, "$<bill_user>");
        addNextStep(NEXT_STEP_ACTION_PAY_BILLS, "$<pay_now>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDismissButton(10008);
    }

    /**
     * Looks up the hold fee and assesses it.
     *
     * @return boolean: true if a fee was assessed, false otherwise
     */
    private boolean assessHoldFee() {
        /*
         * Look for any existing charges
         */
        setSimpleData("WP", getSimpleData("CX"));
        // Runs Eu with CIRC, Eu with BSTR, then gp, each only if the previous one returned 0.
        setSimpleData("WQ", "CIRC");
        int cmdStatus = sendCommand("Eu");
        if ( cmdStatus == 0 )
        {
            /*
             * Now find existing reshelving charges
             */
            setSimpleData("WQ", "BSTR");
            // WP must be taken from uf before this sequence overwrites uf with HOLD_FEE further
            // down.
            setSimpleData("WP", getSimpleData("uf"));
            cmdStatus = sendCommand("Eu");
            if ( cmdStatus == 0 ) {
                // -1 ends the sequence without a message, because only positive statuses are
                // displayed.
                if ( missingRequiredSimpleData("uh") == true || Ulib.atod(getSimpleData("uh")) <= 0.0 ) // no charge: not success
                    cmdStatus = -1;
                else {
                    billAmount = getSimpleData("uh");
                    /*
                     * Now assess a hold fee
                     */
                    setSimpleData("WQ", "BRSN");
                    deleteSimpleData("WP");
                    setSimpleData("Wn", "BRSN_TYPE");
                    setSimpleData("uf", "HOLD_FEE");
                    cmdStatus = sendCommand("gp");
                    if ( cmdStatus == 0 ) {
                        // need these for billing
                        setSimpleData("BI", billAmount);
                        // BI and BA both receive the amount, and pay now validates BA.
                        setSimpleData("BA", billAmount);
                        setSimpleData("BD", getSimpleData("uc"));
                    }
                }
            }
        }

        if ( cmdStatus != 0 ) {
            billAmount = null;
            if ( cmdStatus > 0 ) // > 0 means a server error to display
            {
                processErrorMessage(cmdStatus);
            }
        }

        return cmdStatus == 0 ? true : false;
    }

    /**
     * Display the error returned by the server.
     *
     * @param cmdStatus
     *            int: the status code (e.g., return from sendCommand)
     */
    private void processErrorMessage(int cmdStatus) {
        if ( missingRequiredSimpleData("MA") == false )
            displayErrorMessage(getSimpleData("MA"));
        else
            displayExceptionMessage(cmdStatus);
    }

    /**
     * Bill for the hold fee, leaving this bill unpaid
     */
    private boolean billHoldFee() {
        setSimpleData("us", "N");
        int cmdStatus = sendCommand("zY");
        // Negative statuses return false without a message and leave billAmount set.
        if ( cmdStatus > 0 ) {
            billAmount = null;
            processErrorMessage(cmdStatus);
        }
        return cmdStatus == 0 ? true : false;
    }

    private void payBill() {
        int cmdStatus = 0;
        if ( billHoldFee() ) {
            // fL is sent only when fl succeeds and the last LF entry has BJ. Otherwise nothing
            // more happens, and no error is shown when fl succeeded.
            if ( (cmdStatus = sendCommand("fl")) == 0 && isListEmpty("LF") == false ) {
                DataList entry = getListEntry("LF", LAST);
                if ( missingRequiredEntryData(entry, "BJ") == false ) {
                    copyFromEntry(entry, "BJ");
                    copyFromEntry(entry, "BH");
                    cmdStatus = sendCommand("fL");
                }
            }

            if ( cmdStatus != 0 )
                processErrorMessage(cmdStatus);
        }
    }

    /** Handles the bill user, pay now and cancel buttons.

        @param action ActionObject
    */

    public void handleUserAction(ActionObject action) {

        int actionType = getActionType(action);

        switch (actionType) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON: {
            switch (getNextStepActionId(action)) {
            case 10003: {
                // copy the field values back to simpleData
                fetchScreenData();

                /*
                 * Bills the user without paying them.
                 */
                billHoldFee();
                // Closes whether or not billing succeeded. Errors were already displayed.
                close();
            }
                break;

            case NEXT_STEP_ACTION_PAY_BILLS: {
                // copy the field values back to simpleData
                fetchScreenData();

                // Both zero and negative amounts are rejected here.
                if ( missingRequiredSimpleData("BA") == true || (Ulib.atod(getSimpleData("BA")) <= 0.0) ) {
                    displayErrorMessage("$(16223)");
                    focusSimpleDataField("BA");
                    break;
                }

                if ( missingRequiredSimpleData("BE") == true ) {
                    displayExceptionMessage(16218);
                    focusSimpleDataField("BE");
                    break;
                }

                payBill();
                // Closes even when payment failed, after the error has been shown.
                close();
            }
                break;
            case 10008:
                billAmount = null;
                close();
                break;
            default:
                break;
            }
            break;
        }
        default:
            break;
        }
    }
}
