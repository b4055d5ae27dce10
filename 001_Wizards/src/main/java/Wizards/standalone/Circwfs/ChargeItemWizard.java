package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.ChargeItem;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import Wizards.shared.ReceiptDateDueImpl;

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
import com.velsanix.workflows.configuration.UserDelinqRecord;
import com.velsanix.workflows.configuration.UserStatus;

/**
* Circulation : Wizard : Check out item to user (workflow)
*
*/

public class ChargeItemWizard extends BasicWizard
{
    // Instance variable
    private boolean determineGroupCheckout;
    /**
     * groupCheckout and checkoutToGroupHead belong to the wizard, not to the state. They carry
     * over from one item to the next and change only when the group decision runs.
     */
    private boolean groupCheckout;
    private boolean checkoutToGroupHead;

  
    public ChargeItemWizard()
    {
        // Allows this transaction to run in offline mode
        runOffLineMode(true);

        // While true, the next group member's charge runs the group decision again. It turns false
        // only after "Yes to all" or "No to all", and turns true again when a different user is
        // entered.
        determineGroupCheckout = true;
        groupCheckout = false;
        checkoutToGroupHead = false;
    }

    // Creates the first state object for the state machine
    public StateObject wizardStart()
    {
        return new ChargeItemWizardStart();
    }
    
    /**
     * Adds nothing to ReceiptDateDueImpl; every argument goes straight to the parent constructor.
     */
    private class CheckOutReceipt extends ReceiptDateDueImpl 
    {
        public CheckOutReceipt(StackSpace stack, String vHeader,
                String vP2,
                String vPatronFields,
                String strDateForText,
                boolean bPrintEachItem,
                boolean bOmitHeader)
        {
            super(stack, vHeader, vP2, vPatronFields, strDateForText, bPrintEachItem, bOmitHeader);
        }
    }  
    
    // Check out handler
    class ChargeItemWizardStart extends StateObject
    {
        // Instance variables
        private ReceiptDateDueImpl receipt = null;
        private boolean printEachItem      = false;
        private boolean printListCharges   = false;
        /**
         * Stays empty until the first accepted user. While it is empty, neither the group re-check
         * nor the patron-change slip printing fires.
         */
        private String previous_userid     ="";
        private int id_missing_flag        =0;
        /**
         * After a partial dot-matrix print this is false, so later items omit the header. The
         * close-out print of a slip sets it back to true.
         */
        private boolean bDisplayHeader     = true; // Flag to determine if header should be displayed/printed out or not   

        
        // Constructor
        public ChargeItemWizardStart()
        {
        }

        // State startup processing
        protected void startState()
        {
            // Create the item list
            createList("LT");
            // Must run before any charge. It leaves receipt null when no receipt applies, and
            // every print path skips on null.
            setReceiptInfo();
                
            addButtons();

            // Draw the ChargeItem screen
            drawScreen(new ChargeItem(), true);

            // Put the focus to the User Field
            focusSimpleDataField("UO");
        }

        protected void addButtons()
        {
            // Add three next-step transition buttons
            // int     ID #        "button text"
            addNextStep(10003, "$<check_out_item_to_user_button>");
            addNextStep(10015, "$<check_out_to_new_user_button>"); // Add one more button for adding an user on the fly
            addNextStep(10008,   "$<nsbutton_close>");

            // Set the button under which the Dismiss "x" will appear - optional
            setDismissButton(10008);
        }


        // Handle the user's interaction with the next-step buttons
        protected void handleUserAction(ActionObject screenObject)
        {
            String userOriginal = null;
            DataTypeDateTime dateval = new DataTypeDateTime();
            // The values tested below are SLIP, RECT and NONE. The receipt object itself was
            // chosen by setReceiptInfo when the state started.
            String slip = getProperty("PROP_CHECKOUT_SLIP_PRT");

            switch (getActionType(screenObject))
            {
                // A next-step button was clicked.
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(screenObject))
                    {
                        // Check out item to user button
                        case 10003:

                            // Get the current set of screen data
                            fetchScreenData();

                            // Check the the UserOnfo field isn't empty
                            if (missingRequiredSimpleData("UO"))
                            {
                                displayErrorMessage("$<userID:u1> $(22)");
                                focusSimpleDataField("UO");
                            }
                            else if (!missingRequiredSimpleData("CF") && (!dateval.validateData(getSimpleData("CF"))))
                            {
                                displayErrorMessage("$<invalid_alt_due_date>");
                                focusSimpleDataField("CF");
                            }
                            else
                            {
                                // One flag drives both the user check and the item barcode check.
                                // It needs the workflow property set to "Y" and barcode validation
                                // configured as "2".
                                boolean verifyBarcode = Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") &&
                                    ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2");
                                if (UserStatus.isUserOK(getSimpleData("UO"), verifyBarcode))
                                {
                                	// Set false by a missing or invalid item ID, or by a head user
                                	// who cannot charge. Cv is sent only while it is still true.
                                	boolean game = true;
                                    // Check different UserOnfo
                                    if (!Clib.strEqual(getSimpleData("UO"), previous_userid) &&
                                            !Clib.strEqual(previous_userid,""))
                                    {
                                          // If different UserOnfo, re-determine if the user is a group
                                          determineGroupCheckout = true;
                                    }
                                    // Print receipt slip
                                    if (Clib.strEqual(slip, "SLIP") &&
                                            !printEachItem &&
                                            !Clib.strEqual(getSimpleData("UO"), previous_userid) &&
                                            !Clib.strEqual(previous_userid,""))
                                    {
                                        // When a different user is entered, the previous patron's
                                        // slip is closed out before this user's item is listed.
                                        // The first user after start never triggers this, since
                                        // previous_userid is still empty, and it is skipped in
                                        // printEachItem mode.
                                        printReceiptSlip(true);
                                    }
                                    else if (Clib.strEqual(slip, "RECT") &&
                                            !printEachItem &&
                                            !Clib.strEqual(getSimpleData("UO"), previous_userid) &&
                                            !Clib.strEqual(previous_userid,""))
                                    {
                                        // Same close-out as the SLIP branch, for the RECT slip
                                        // type.
                                        printReceiptSlip(true);
                                    }
                                    // Check if the itemID is entered
                                    if (missingRequiredSimpleData("NQ"))
                                    {
                                        // The first empty entry only moves focus (counter 0 to 1).
                                        // The next one shows the error and resets to 0, and the
                                        // increment below puts it back to 1. So every later empty
                                        // entry also shows the error until the add-user button
                                        // resets the counter.
                                        if(id_missing_flag>0)
                                        { 
                                            displayErrorMessage("$<itemID:u> $(22)");
                                            id_missing_flag = 0;
                                        }
                                        focusSimpleDataField("NQ");
                                        id_missing_flag++;
                                        game = false;
                                     }
                                    else
                                    {
                                        if (verifyBarcode)
                                        {
                                            // A null entry counts as valid. Only an entry
                                            // reporting invalid blocks the charge, and its message
                                            // number is shown after the item ID.
                                            BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("NQ"), BarcodeType.ITEM);
                                            if (be != null && ! be.isValid())
                                            {
                                                displayErrorMessage(getSimpleData("NQ") + " $(" + be.getMessageNumber() + ')');
                                                focusSimpleDataField("NQ");
                                                game = false;
                                            }
                                        }
                                    }
                                    if (game)
                                    {
                                        // The list entry records the user as entered, before any
                                        // switch to the group head.
                                        String enteredUser = getSimpleData("UO");

                                        // CF was only validated when present; an empty CF is
                                        // removed rather than passed on blank.
                                        if (missingRequiredSimpleData("CF"))
                                        {
                                            deleteSimpleData("CF");
                                        }
                                        // Only process if the Family Card feature is enabled
                                        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD"))
                                        {
                                            // Initialize the group name
                                            String groupname = null;
                                            // initialize the number of group / inactive users
                                            int numGroupUsers = 0;
                                            // initialize the array of group / inactive users
                                            String[] userId = null;
                                            // initialize User Delinquency Record
                                            UserDelinqRecord userDelinqRecord = UserStatus.getDelinqRecord(getSimpleData("UO"));
                                            // if we successfully retrieve the record
                                            if (userDelinqRecord != null)
                                            {
                                                // get the group name
                                                groupname = userDelinqRecord.getGroupName();
                                            }
                                            // groupname can be non-null only when userDelinqRecord
                                            // was found, so the record is never null inside this
                                            // branch.
                                            if( groupname !=null )
                                            {
                                                // Group. Check for group / inactive users and check if choice to checkout to head or not
                                                // check if choice to checkout to head or not
                                                boolean choicesAvailable = userDelinqRecord.getAllowChoice();
                                                // Get the Head User
                                                String headUser = userDelinqRecord.getHeadUser();

                                                // check if any group / inactive users
                                                // the "NOHEADUSER" is not a "USER"!
                                                if (headUser != null && (Clib.strEqual(headUser, "NOHEADUSER") || Clib.strEqual(headUser, getSimpleData("UO"))))
                                                {
                                                    // No group or inactive users
                                                    headUser = null;
                                                }
                                                // From here a non-null headUser is always someone
                                                // other than the entered user. The decision runs on
                                                // each item until a "to all" answer is given or a
                                                // different user is entered.
                                                if (determineGroupCheckout)
                                                {
                                                    // With a choice, staff pick in the dialog; without
                                                    // one, a group with a head charges to the head.
                                                    if (choicesAvailable)
                                                    {
                                                        // Create a String Array to hold the layout of the
                                                        // dialog box messages.  The first 2 elements are
                                                        // always the 2 initial message lines.  Any additional
                                                        // elements are for group / inactive user information
                                                        String[] messageLines = {"", "", ""};

                                                        // Create a String Array to hold the layout of the
                                                        // labels for the dialog box buttons.
                                                        String[] buttons = {"$<yes:u>",
                                                                            "$<no:u>",
                                                                            "$<yes_to_all:u>",
                                                                            "$<no_to_all:u>"};
                                                        // Set the initial message lines
                                                        messageLines[0] = "$<checkout>";
                                                        // messageLines[2] stays empty when there is no
                                                        // separate head user.
                                                        messageLines[1] = "$<usergroup:3u>" + groupname;

                                                        // If there is a head user
                                                        if (headUser != null)
                                                        {
                                                            // Add the head user to the message
                                                            messageLines[2] = "$<usergroup_head:3u>: " + headUser;
                                                        }


                                                        // Display the dialog box and get the results
                                                        int result = displayComplexMessageDialog("$(18554)",
                                                                new UserGroupMessageScreen( messageLines ),
                                                                buttons);
                                                        // If they clicked the "Yes" button
                                                        if (result == 0)
                                                        {
                                                            // Check out to the head user of the group
                                                            groupCheckout = true;
                                                            // result is compared with the label's index in
                                                            // buttons: 0 Yes, 1 No, 2 Yes to all, 3 No to all.
                                                            // Any other value leaves all three flags as they
                                                            // were. For a group without a distinct head only
                                                            // groupCheckout changes, which still keeps P2 filled
                                                            // below.
                                                            if (headUser != null)
                                                            {
                                                                checkoutToGroupHead = true; 
                                                            }
                                                        } 
                                                        else if (result == 1)
                                                        {
                                                            // Check out to the user entered
                                                            groupCheckout = false;
                                                            if (headUser != null)
                                                            {
                                                                checkoutToGroupHead = false;
                                                            }
                                                        }
                                                        else if (result == 2)
                                                        {
                                                            // They clicked the "Yes to all" button
                                                            groupCheckout = true;
                                                            // After "Yes to all" the dialog is not shown again
                                                            // for this user, and these flags apply to each
                                                            // following item.
                                                            determineGroupCheckout = false;
                                                            if (headUser != null)
                                                            {
                                                                checkoutToGroupHead = true;
                                                            }

                                                        }
                                                        else if (result == 3)
                                                        {
                                                            // They clicked the "No to all" button
                                                            groupCheckout = false;
                                                            // Likewise for "No to all": later items charge to
                                                            // the entered user without asking.
                                                            determineGroupCheckout = false;
                                                            if (headUser != null)
                                                            {
                                                                checkoutToGroupHead = false;
                                                            }
                                                        }
                                                    }
                                                    // Only the group head user can check out.
                                                    else if (headUser != null)
                                                    {
                                                        // No choice allowed, so a group with a distinct head
                                                        // always charges to the head.
                                                        checkoutToGroupHead = true;
                                                    }

                                                    if (checkoutToGroupHead)
                                                    {
                                                        // Shown on every pass that re-runs the decision
                                                        // while head checkout is on, not just once.
                                                        displayMessage("$<user_group_cs>", "$<all_charges_to_head>");
                                                    }
                                                }
                                                // checkoutToGroupHead can still be true from an
                                                // earlier item, so headUser is checked again for
                                                // this user.
                                                if (checkoutToGroupHead && (headUser != null))
                                                {
                                                    // Verify the head user has charging privileges
                                                    if (UserStatus.isUserOK(headUser, false))
                                                    {
                                                        // Remember the original user ID by placing it in V8
                                                        userOriginal = getSimpleData("UO");
                                                        // The entered user is kept in userOriginal and V8 so
                                                        // it can be put back in UO after Cv. The restore
                                                        // below runs only when userOriginal is non-null.
                                                        setSimpleData("V8", userOriginal);

                                                        // Put the head user ID in UO
                                                        setSimpleData("UO", headUser);
                                                    }
                                                    else
                                                    {
                                                        // Since the head cannot charge items, then the
                                                        // charge cannot go through.
                                                        game = false;
                                                    }
                                                }
                                                // P2 carries the group name unless choices were
                                                // allowed and staff chose not to charge to the
                                                // group.
                                                if (choicesAvailable && !groupCheckout)
                                                {
                                                    // Clear out P2 if a checkout to head of group / inactive user is not chosen
                                                    deleteSimpleData("P2");
                                                }
                                                else
                                                {
                                                    // populate P2 if all to head of group / inactive users or a regular user. This allows you to know the group / inactive user
                                                    setSimpleData("P2", groupname);
                                                }
                                            }
                                            else
                                            {
                                                // Clear out P2 if no longer in a group / inactive user
                                                deleteSimpleData("P2");
                                            }
                                        }
                                        // game may have turned false above when the head user
                                        // cannot charge. In that case nothing is sent and the item
                                        // field keeps its value.
                                        if (game)
                                        {
                                            // Item id is ok, so append details to the list
                                            DataList listElement = createListEntry("LT", LAST);
                                            setEntryData(listElement, "NQ", getSimpleData("NQ"));
                                            setEntryData(listElement, "UO", enteredUser);
                                            // Send the Cv subroutine to checkout this item
                                            setSimpleData("OM", "");
                                            // CF is read only after Cv runs, so the list entry
                                            // gets whatever CF holds after the command.
                                            sendCommand("Cv");
                                            // Put the due date in the list record for later reference
                                            setEntryData(listElement, "CF", getSimpleData("CF"));
                                            ////////// Print Receipt /////////
                                            if (!Clib.strEqual(slip, "NONE"))
                                            {
                                                // Tells receipt that Patron information is available
                                                if (receipt != null) 	receipt.setPatronInfoAvailable(true);
                                                // CA and CI are set before processReceiptInfo so
                                                // they are in place when the receipt body is
                                                // populated.
                                                setSimpleData("CA", Subroutine.getCurrentDateString());
                                                setSimpleData("CI", getSimpleData("CF"));

                                                // Adds this item to the receipt and, on a dot-matrix
                                                // printer, prints it at once.
                                                processReceiptInfo();
                                            }
                                            // Clear the Item ID field
                                            clearSimpleData("NQ");
                                            // Refresh/delete a list entry
                                            refreshScreen();

                                            // Put the focus in the Item ID field
                                            focusSimpleDataField("NQ");
                                        }
                                    }
                                    
                                    // Return user id to original
                                    if( ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")){
                                        // userOriginal is set only when the charge went to the
                                        // head user. It must be restored before previous_userid is
                                        // saved, so the next comparison uses the entered user
                                        // rather than the head.
                                        if( userOriginal != null ){
                                            // Get the original user out of the interchange
                                            setSimpleData("UO", userOriginal);
                                            deleteSimpleData("V8");
                                            // Refresh the data field
                                            refreshSimpleDataField("UO");
                                        }
                                    }

                                    // Setting the previous userinfo
                                    previous_userid = getSimpleData("UO") ;
                                }
                                // if user is not valid
                                else
                                {
                                    // Clear the userInfo field from the action
                                    clearSimpleData("UO");
                                    // Put the focus to the User Field
                                    focusSimpleDataField("UO");
                                }
                            }
                            break;
                            // End of check out button processing
                            
                        case 10008:
                            // User clicked the close X
                            // Close the workflow
                            close();
                            // The close-out print comes after close() and before reclaimResources,
                            // which releases the receipt's temporary file.
                            printReceiptSlip(true);
                            // Clean the temporary file
                            if (receipt != null) receipt.reclaimResources();
                            break;
                            // End of close button processing
                            
                        case 10015:
                            // User clicked add user
                            // Get the current screen data
                            fetchScreenData();
                            //Print the receipt slip for the current patron
                            printReceiptSlip(true);
                            // Remove current list data for the entry
                            removeList("LT");
                            // Clear user id, Item to prepare for new user.
                            clearSimpleData("UO");
                            clearSimpleData("NQ");

                            // Create an empty list and repaint
                            createList("LT");
                            // Refresh screen and place focus in UO data field
                            refreshScreen();
                            focusSimpleDataField("UO");

                            // Makes the first empty item entry for the new user silent again.
                            id_missing_flag = 0; //Reset
                            break;
                            // End of add user button processing

                    }
                    break;
                    // End of processing for next-step actions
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
                String slip = getProperty("PROP_CHECKOUT_SLIP_PRT");

                // Stays null unless the matching free-text property is "Y".
                String strDateForText = null;

                // A slip value other than SLIP or RECT, or a station with no receipt printer,
                // leaves receipt null, which turns off all printing in this state.
                if (Clib.strEqual(slip, "SLIP"))
                {
                    // show each item and list due dates enabled settings
                    printEachItem = Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"), "Y");
                    // Only the SLIP type reads these; with RECT both stay false.
                    printListCharges= Clib.strEqual(getProperty("PROP_DUEDATE_LISTCHARGES_PRT"), "Y");

                    if (Clib.strEqual("Y", getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
                    {
                        strDateForText = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");
                    }

                    receipt = new CheckOutReceipt(stack, getProperty("PROP_DUEDATE_RECEIPT_HEADER"),
                            getProperty("PROP_DUEDATE_RECEIPT_FOOTER"),
                            getProperty("PROP_DUEDATE_RECEIPT_FIELDS"), strDateForText, printEachItem, printListCharges);
                }
                else if (Clib.strEqual(slip, "RECT"))
                {
                    // show each item and list due dates enabled settings - N/A for charge
                    if (Clib.strEqual("Y", getProperty("PROP_CHARGE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
                    {
                        strDateForText = getProperty("PROP_CHARGE_RECEIPT_DATE_FREE_TEXT");
                    }

                    receipt = new CheckOutReceipt(stack, getProperty("PROP_CHARGE_RECEIPT_HEADER"),
                            getProperty("PROP_CHARGE_RECEIPT_FOOTER"),
                            getProperty("PROP_CHARGE_RECEIPT_FIELDS"), strDateForText, false/*printEachItem*/,false/*printListCharges*/);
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
                // populateBody must run before printReceiptSlip(false) so a partial print includes
                // this item.
                receipt.populateBody();  // send current information to receipt print object
                printReceiptSlip(false);
            }
        }

        // Print receipt slip
        private void printReceiptSlip(boolean print)
        {
            // print true closes out a patron's slip; false is the per-item call.
            if (receipt != null)
            {
                // In printEachItem mode the whole receipt prints on every call, per-item and
                // close-out alike.
                if (printEachItem)
                {
                    receipt.print();
                }
                else
                {
                    // Example on a dot-matrix printer: items 1 to 3 call
                    // printOnTheFly(true,false), then (false,false), then (false,false). The
                    // close-out calls (false,true) and resets the header flag for the next patron.
                    // Other printers print nothing per item and the whole receipt at close-out.
                    if (print)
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
        }
    }
}
