package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BillForLostItemScreen;
import Screens.workflows.Circwfs.LostBillConfirmationScreen;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

/**
 * Bills a lost item from Ap, optionally pays it now, then bills any Aq processing fee and shows a
 * confirmation child state. This state closes when that child returns.
 */
public class BillForLostItemState extends StateObject {

    public static final int NEXT_STEP_ACTION_BILLUSER = 1;
    public static final int NEXT_STEP_ACTION_PAYNOW   = 2;

    /**
     * Read once in startState. While it is null, BillUserReceipt leaves the receipt body
     * untouched.
     */
    private String receiptFields = null;

    /**
     * This method is called to start this state. The
     * ITEMLOST_PAYNOW_NS property determines what next steps are added.
     */
    protected void startState() {
        setScreenTitle("$<billing_for_lost_item_processing_fee>");

        receiptFields = getProperty("PROP_BILLINGUSER_RECEIPT_FIELDS");

        addButtons();

        /*
         * Set up the bill information
         */
        setSimpleData("BD", "LOST");
        // BI is only a starting value. handleUserAction reads the edited value through
        // fetchScreenData before billing.
        setSimpleData("BI", getSimpleData("Ap"));
        setSimpleData("BE", getProperty("PROP_ITEMLOST_PMTTYPE_D"));
        setSimpleData("z2", getProperty("PROP_ITEMLOST_CREDIT_REASON_D"));

        /*
         * Default to the patron who currently has the item, if there is one.
         */
        if ( missingRequiredSimpleData("UO") == true &&
             missingRequiredSimpleData("CK") == false ) {
            // Copied only when UO is empty and CK is present, so a UO already set is never
            // overwritten. UA is taken from CL at the same time.
            setSimpleData("UO", getSimpleData("CK"));
            setSimpleData("UA", getSimpleData("CL"));
        }

        //
        // Draw the screen and put the cursor where we want it.
        //
        drawScreen(new BillForLostItemScreen(), true);
        focusSimpleDataField("BI");
    }

    /**
     * Adds the display buttons for the screen.
     */
    protected void addButtons() {
        addNextStep(NEXT_STEP_ACTION_BILLUSER, "$<bill_user>");

        // Pay now appears only when the property is exactly "Y". Any other value, or none, leaves
        // only bill user and cancel.
        if (Clib.strEqual(getProperty("PROP_ITEMLOST_PAYNOW_NS"), "Y"))
            addNextStep(NEXT_STEP_ACTION_PAYNOW, "$<pay_now>");

        // 10009 is both the cancel button and the dismiss button, and handleUserAction closes on
        // it.
        addNextStep(10009, "$<cancel_lost_item_bill_button>");
        setDefaultButton(NEXT_STEP_ACTION_BILLUSER);
        setDismissButton(10009);
    }

    /**
     * Sends the zY (bill) command. It also checks for the error saying that the patron
     * does not have a privilege and starts the renew privilege state if so. If
     * requested and the receipt printer and property are enabled, it prints a
     * receipt.
     *
     * @param collectReceipt
     *            boolean: true if a receipt should be printed, or false if
     *            no receipt processing should be done
     *
     * @return boolean: true if successful, false if failed
     */
    private boolean sendBillingCommand(boolean collectReceipt) {
        boolean r = true;
        // Returns false on every nonzero status, including status 92, which starts the privilege
        // renewal instead of showing an error. remapWindow retries the billing when that state
        // returns.
        int cmdStatus = sendCommand("zY");
        if (cmdStatus == 0) {
            //
            // if successful
            //
            //
            // if required, print a receipt
            //
            if (collectReceipt && StationPreference.getReceiptPrinter()) {
                // A receipt prints only when pay now was chosen, the station has a receipt printer
                // and this property is "Y".
                if (Clib.strEqual(getProperty("PROP_BILLINGUSER_SLIP_PRT"), "Y")) {
                    String receiptHeader;
                    String receiptFooter;
                    BillUserReceipt billUserReceipt;
                    receiptHeader  = getProperty("PROP_BILLINGUSER_RECEIPT_HEADER");
                    receiptFooter  = getProperty("PROP_BILLINGUSER_RECEIPT_FOOTER");
                    // Created as an inner instance so populateBody can read receiptFields.
                    billUserReceipt = this.new BillUserReceipt(super.stack, receiptHeader, receiptFooter);
                    billUserReceipt.populateBody();
                    billUserReceipt.print();
                }
            }
            //
            // Open the cash drawer
            //
            openCashDrawer();
        } else {
            //
            // check for special problems then display the failure message
            //
            if ( cmdStatus == 92 && Clib.strEqual(getProperty("PROP_ITEMLOST_PRIVILEGE_NS"), "Y") == true )
                startActionHelper(new Wizards.workflows.Circwfs.RenewUserPrivilegeState());
            else {
                // Server text in MA takes precedence over the message mapped from the status.
                if ( isSimpleDataPresent("MA") == true )
                    displayErrorMessage(getSimpleData("MA"));
                else
                    displayExceptionMessage(cmdStatus);
            }
            r = false;
        }

        return r;
    }

    /**
     * Assesses and, for pay now, pays the bill(s). It also bills the processing
     * fee if there is one.
     *
     * @return boolean: true if successful, false if failed
     */
    private boolean doBilling() {
        String processFee;

        boolean collectReceipt = false;
        // handleUserAction sets BG to "Y" only for pay now. Anything else bills without a receipt.
        if ( Clib.strEqual(getSimpleData("BG"), "Y") )
            collectReceipt = true;

        //
        // send the bill request command, let it display any failure message that
        // occurs
        //
        boolean r = sendBillingCommand(collectReceipt);
        if (r) {
            // An empty processFee is passed on when there is no fee or the fee billing fails.
            processFee = "";
            r = true;

            //
            // if there is a processing fee, do the billing for it by copying the
            // amount into the main billing fields
            //
            if ( missingRequiredSimpleData("Aq") == false ) {
                // The fee reuses BI and BD, so the lost item values are saved here and restored
                // below.
                String originalBillingAmount = getSimpleData("BI");
                String originalBillingType   = getSimpleData("BD");

                setSimpleData("BI", getSimpleData("Aq"));
                setSimpleData("BD", "PROCESSFEE");
                // Uses the same collectReceipt, so under pay now the fee can print a second
                // receipt and open the cash drawer again.
                r = sendBillingCommand(collectReceipt);
                if (r) {
                    //
                    // keep the fee for the confirmation screen
                    //
                    processFee = getSimpleData("BI");

                    //
                    // make sure the price has a currency sign
                    //
                    if ( processFee.startsWith(ConfigLib.getConfig("_CFG_CURRENCY")) == false ) {
                        // If the currency config is "$" and BI is "5.00", the confirmation gets
                        // "$5.00". A value already starting with it is left unchanged.
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(ConfigLib.getConfig("_CFG_CURRENCY"));
                        buffer.append(processFee);
                        processFee = buffer.toString();
                    }
                }

                //
                // put the original bill back
                //
                setSimpleData("BI", originalBillingAmount);
                // Restored whether or not the fee succeeded. On failure r is false and no
                // confirmation starts, although the lost item bill was already sent.
                setSimpleData("BD", originalBillingType);
            }

            //
            // setup to state to display the bill information
            //
            startChildState(this.new LostBillConfirmationState(processFee, collectReceipt));
        }

        return r;
    }

    /**
     * Handles the return from the child states, then remaps this window.
     */
    @Override
    public void remapWindow() {
        //
        // if a child state has just returned, handle the return data if necessary
        //
        StateObject returnedState = getReturnedFromState();
        // After privilege renewal, billing is retried only when wh is "Y". Otherwise this screen
        // stays open.
        if (returnedState instanceof Wizards.workflows.Circwfs.RenewUserPrivilegeState) {
            if ( Clib.strEqual(getSimpleData("wh"), "Y") == true ) {
                doBilling();
            }
        } else if (returnedState instanceof LostBillConfirmationState)
            close();

        //
        // remap this window
        //
        super.remapWindow();
    }

    /**
     * Only next-step button actions are handled. Other action types are ignored.
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                case NEXT_STEP_ACTION_BILLUSER:   // bill user
                case NEXT_STEP_ACTION_PAYNOW :    // pay now
                    // Must run before the checks below so values typed on the screen are the ones
                    // validated and billed.
                    fetchScreenData();

                    /*
                     * Make sure there is a bill amount.
                     */
                    if ( missingRequiredSimpleData("BI") == true || Ulib.atod(getSimpleData("BI")) == 0.0 ) {
                        // Rejects a missing amount or one that parses to zero, such as "0.00".
                        displayErrorMessage("$(16223)");
                        focusSimpleDataField("BI");
                        break;
                    }

                    // Pay now needs BE, which startState defaults from PROP_ITEMLOST_PMTTYPE_D.
                    // Without it nothing is billed.
                    boolean cancelBill = false;
                    if ( getNextStepActionId(action) == NEXT_STEP_ACTION_BILLUSER )
                        setSimpleData("BG", "N");  //bill user
                    else if ( missingRequiredSimpleData("BE") == true ) {
                        displayExceptionMessage(16218);
                        cancelBill = true;
                    }
                    else
                        setSimpleData("BG", "Y");  //pay now

                    if (cancelBill == false)
                        doBilling();
                    break;

                case 10009:   // cancel billing the user
                    close();
                    break;
                }

                break;
        }
    }

    /**
     * Shows the result of the lost item billing, including any processing fee.
     *
     * @see StateObject
     */
    private class LostBillConfirmationState extends StateObject {
        // set at run time (by constructor)

        private String processingFee;
        /**
         * Holds the collectReceipt flag, true only for pay now.
         */
        private boolean paidInFull;

        public LostBillConfirmationState(String processingFee, boolean paidInFull) {
            this.processingFee = processingFee;
            this.paidInFull = paidInFull;
        }

        /**
         * This method is called to start this state.
         */
        protected void startState() {
            /*
             * Set up the title for the state.
             */
            setScreenTitle("$<confirmation:u>");

            /*
             * Setup next step actions.
             */
            addNextStep(10009, "$<nsbutton_ok:u>");
            setDismissButton(10009);

            /*
             * Setup and draw the screen
             */
            drawScreen(new LostBillConfirmationScreen(processingFee, paidInFull), true);
        }

        /**
         * Every action closes this state. The parent's remapWindow then closes the parent too.
         */
        public void handleUserAction(ActionObject action) {
            /*
             * Any button will cause the state to be closed. The
             * state that spawned this child state closes itself on return.
             */
            close();
        }
    }

    //
    // bill receipt print support
    //
    private class BillUserReceipt extends ReceiptPrintImpl {
        public BillUserReceipt(StackSpace stackSpace, String header, String footer) {
            super(stackSpace, header, footer);
        }

        @Override
        public void populateBody() {
            if ( receiptFields != null ) {
                vBody = new Vector<String>();
                addPatronFields(receiptFields, ",", vBody);
                // The blank line separates patron fields from receipt fields and is added only
                // when patron fields were written.
                if ( vBody.isEmpty() == false )
                    vBody.add(" ");
                setPatronInfoAvailable(false);
                addReceiptFields(receiptFields, ",", vBody);
            }
        }
    }
}
