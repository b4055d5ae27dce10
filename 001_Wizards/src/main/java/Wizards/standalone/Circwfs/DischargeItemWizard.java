package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.DischargeItem;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

/**
 * Circulation : Wizard : Discharge item (workflow)
 *
 */
public class DischargeItemWizard extends BasicWizard {

    // Constants
    private static final int NEXT_STEP_ACTION_CLEAR_LIST = 1;

    public DischargeItemWizard()
    {
        // Allows this transaction to run in offline mode
        runOffLineMode(true);
    }

    // Creates the first state object for the state machine
    public StateObject wizardStart()
    {
        return new DischargeItemWizardStart();
    }

    // Check in handler
    class DischargeItemWizardStart extends StateObject
    {
        // Instance variables
        private DischargeItemReceipt receipt = null;
        private boolean bDisplayHeader     = true;  // Flag to determine if header should be displayed/printed out or not
        /**
         * Counts items discharged since the last clear. addTotal reads it, and it is reset only
         * after the slip is printed.
         */
        private int    total_returned         =  0;
        /**
         * 1 means the first three footer lines are a total block from addTotal, so the next call
         * removes them first.
         */
        private int    footer_flag     =  0;
        
        // Constructor
        public DischargeItemWizardStart()
        {
        }

        // State startup processing
        protected void startState()
        {
            // Must have a list for some subroutines
            createList("LT");

            // If user has not set property to Persistent Date then encode today's date as the discharged date
            if (!Clib.strEqual(getProperty("PROP_DISCHARGE_CLEAR_DATE"), "Y")) {
                // With the property set to "Y", CO is not reset to today here.
                setSimpleData("CO", Subroutine.getCurrentDateString());
            }

            setReceiptInfo();
            
            // Add three next-step transition buttons
            // int     ID #        "button text"
            addNextStep(10003,      "$<nsbutton_ok:u>");
            // ID 1 must stay distinct from 10003 and 10008, which share this switch.
            addNextStep(NEXT_STEP_ACTION_CLEAR_LIST, "$<clear_discharge_list_button>");
            addNextStep(10008,   "$<nsbutton_cancel:u>");

            // Set the button under which the Dismiss "x" will appear - optional
            setDismissButton(10008);

            // Draw the screen
            drawScreen(new DischargeItem(), true);

            // Put the focus to the Item Id field
            focusSimpleDataField("NQ");
        }

        // Handle the user's interaction with the next-step buttons
        protected void handleUserAction(ActionObject screenObject)
        {
            DataTypeDateTime dateval = new DataTypeDateTime();

            switch (getActionType(screenObject))
            {
                // A next-step button was clicked.
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(screenObject))
                    {
                        // Order matters: the total goes into the footer before the close-out
                        // print, and total_returned is reset only after it.
                        case NEXT_STEP_ACTION_CLEAR_LIST:

                            // Add total to receipt slip
                            addReceiptTotal();

                            // Print receipt slip
                            printReceiptSlip(true);

                            // Reset the total items returned
                            total_returned    = 0;

                            // Remove the list
                            removeList("LT");

                            // Force a repaintList
                            refreshScreen();

                            // Put the focus in the Item ID field
                            focusSimpleDataField("NQ");

                            break;

                            // End of Clear List button processing


                        // OK button
                        case 10003:

                            // Get the current set of screen data
                            fetchScreenData();

                            // Flag whether the item can be discharged
                            String   bGame = "Y";

                            // Check that the item id is not blank
                            if (missingRequiredSimpleData("NQ"))
                            {
                                displayErrorMessage("$<itemID:u> $(22)");
                                focusSimpleDataField("NQ");

                                // bGame is "Y" or "N"; only "Y" lets Fa be sent.
                                bGame = "N";
                            }
                            else if (!missingRequiredSimpleData("CO") && (!dateval.validateData(getSimpleData("CO"))))
                            {
                                displayErrorMessage("$<invalid_date>");
                                focusSimpleDataField("CO");
                                bGame = "N";
                            }
                            else
                            {
                                boolean verifyBarcode = Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") &&
                                    ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2");
                                if (verifyBarcode)
                                {
                                    BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("NQ"), BarcodeType.ITEM);
                                    // A null entry counts as valid; only an invalid one blocks the
                                    // discharge.
                                    if (be != null && ! be.isValid())
                                    {
                                        displayErrorMessage(getSimpleData("NQ") + " $(" + be.getMessageNumber() + ')');
                                        focusSimpleDataField("NQ");
                                        bGame = "N";
                                    }
                                }
                            }

                            // Clear List removes LT, so it is created again for the first item
                            // after a clear.
                            if(Clib.strEqual(bGame, "Y"))
                            {

                                // If the {LT} list is empty...
                                if (isListEmpty("LT"))
                                {
                                    // Initialize the list if this is our first time through
                                    createList("LT");
                                }

                                // Item id is ok, so append details to the list
                                DataList listElement = createListEntry("LT", LAST);
                                setEntryData(listElement, "NQ", getSimpleData("NQ"));

                                // Strip date from list if it was cleared
                                if (missingRequiredSimpleData("CO")) {
                                    // CO was only validated when present; an empty CO is removed
                                    // rather than passed on blank.
                                    deleteSimpleData("CO");
                                }

                                // Clear out the charge message field so any from the previous item
                                // do not persist
                                setSimpleData("OM", "");

                                // Send the Fa subroutine to discharge this item
                                sendCommand("Fa");
                                // Counted as soon as Fa is sent; the outcome of the command is not
                                // checked.
                                total_returned++;
                                // Runs right after Fa and before CO is stored in the list entry.
                                processReceiptInfo();

                                // Put the discharge date in the list record for later reference
                                setEntryData(listElement, "CO", getSimpleData("CO"));

                                // Clear the Item ID field
                                clearSimpleData("NQ");

                                // Refresh/delete a list entry after discharge
                                refreshScreen();

                                // Put the focus back to the item field to check in the next item
                                focusSimpleDataField("NQ");

                            }
                            // End of bGame checking

                            break;
                            // End of OK button processing

                        case 10008:
                            // User clicked the close X
                            // Close the workflow
                            close();
                            break;
                            // End of close button processing

                    }
                    break;
            }
        }

        @Override
        public boolean isSupported()
        {
            return true;
        }

        // Receipts

        /**
         * Add total amount of Items Returned for OFLY printing
         */
        private void addReceiptTotal()
        {
            if (receipt != null)
            {
                receipt.addTotal();
            }
        }

        /**
         * Set the slip type and print and display flags based on property settings
         */
        private void setReceiptInfo()
        {
            // Make sure the station has a receipt printer attached
            if (StationPreference.getReceiptPrinter())
            {
                // Slip type
                String slip = getProperty("PROP_DISCHARGE_SLIP_PRT");
                // For Discharge we only care about RECT being ON
                if (Clib.strEqual(slip, "RECT"))
                {
                    // fields comes second here, matching the receipt's constructor; only header
                    // and footer go to the parent.
                    receipt = new DischargeItemReceipt(stack, getProperty("PROP_DISCHARGE_RECEIPT_HEADER"),
                            getProperty("PROP_DISCHARGE_RECEIPT_FIELDS"),
                            getProperty("PROP_DISCHARGE_RECEIPT_FOOTER"));
                }
            }
        }



        /**
         * Add information to receipt if it should be done
         */
        private void processReceiptInfo()
        {
            if (receipt != null)
            {
                receipt.populateBody();  // send current information to receipt print object
                printReceiptSlip(false);
            }
        }

        /**
         * Print receipt slip
         */
        private void printReceiptSlip(boolean bLast)
        {
            // Without a dot-matrix printer nothing prints per item, and the whole receipt prints
            // when the list is cleared. With one, only the first item after a close-out carries
            // the header.
            if (receipt != null)
            {
                if (bLast)
                {
                    // print on the fly - pass parameter to indicate if this is the bottom of the slip
                    if (StationPreference.isDotMatrixReceiptPrinter())
                    {
                        receipt.printOnTheFly(bDisplayHeader, true);
                        bDisplayHeader = true;
                    }
                    else
                    {
                        receipt.print();
                    }
                }
                else
                {
                    if (StationPreference.isDotMatrixReceiptPrinter())
                    {
                        receipt.printOnTheFly(bDisplayHeader, false);
                        bDisplayHeader = false;
                    }
                }
            }
        }


        //This class is required for receipt printing
        private class DischargeItemReceipt extends ReceiptPrintImpl
        {
            // Instance variables
            protected String receiptFields = null;

            // Constructor
            public DischargeItemReceipt(StackSpace di_stack, String head, String fields, String foot)
            {
                // Call parent constructor
                super(di_stack, head, foot);
                // Store the incoming fields variable
                receiptFields = fields;
            }

            /**
             * Gather information for body fields.
             */
            @Override
            public void populateBody()
            {
                // Add the patron fields only once
                if (vBody == null)
                {
                    // vBody is null only before the first item, so the patron fields head the body
                    // once. Each item after that is preceded by a blank line.
                    vBody = new Vector<String>();
                    // Collect some information for the database to be used in the print screen
                    addPatronFields(receiptFields, ",", vBody);
                }

                // Blank line before the item fields if the body already has content
                if (!vBody.isEmpty()) vBody.add(" ");

                addItemFields(null, receiptFields, ",", vBody);
            }

            /**
             * Add Totals field to the top of the footer
             * Total should only be added if the total items returned property is enabled
             */
            public void addTotal()
            {
                // First, check to see if printing the total items returned is enabled
                if (Clib.strEqual(DischargeItemWizardStart.this.getProperty("PROP_TOTAL_ITEMS_RETURNED_PRT"), "Y"))
                {
                    // Check this flag, if need to remove the
                    // "--------" + TOTAL + " "
                    if(footer_flag ==1)
                    {
                        // Each remove(0) shifts the rest up, so three calls drop the dashes, total
                        // line and blank line added last time.
                        vFooter.remove(0);
                        vFooter.remove(0);
                        vFooter.remove(0);
                        footer_flag =0;
                    }
                    // Add to the beginning of the footer vector
                    vFooter.add(0, " ");
                    // for print_num_returned replace with "Items returned:"
                    vFooter.add(0, "$<print_num_returned:u>"+total_returned);
                    // Inserts at index 0 land in reverse order, so the footer starts with the
                    // dashes, then the total, then the blank line. With 3 items the total line
                    // ends in 3.
                    vFooter.add(0, "----------------------------------");
                    footer_flag = 1;

                }
            }

        }

    }


}
