package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDuplicateRoutingsScreen;
import Screens.workflows.Serctlwfs.SerctlRoutingUnsuccessfulScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

// ************************************************************************
// * Serctl Transfer Routings Wizard State Class                          *
// * Copy routings from one user to another.                              *
// ************************************************************************
public class SerctlTransferRoutingsState
    extends StateObject {
    /**
     * Source entry copied in at start; stays null when the no-argument constructor is used.
     */
    private DataList entry = null;

    public SerctlTransferRoutingsState() {
        super();
    }

    public SerctlTransferRoutingsState(DataList entry) {
        super();
        this.entry = entry;
    }

    protected void startState() {
        addButtons();

        // Copied before setUpRoutings so "UO" is already in simple data when "zC" is sent.
        copyFromEntry(entry, "UO");

        if (!setUpRoutings()) {
            close();
            return;
        }

        //set title & draw screen
        setScreenTitle("$<select_routings_to_transfer:u>");
        drawScreen(new SerctlDuplicateRoutingsScreen(true), true);
        // Focus goes to "UU" because transferRoutings will not run without a to-user value.
        focusSimpleDataField("UU");
    }

    //
    // setUpRoutings()
    // This method sets the routings properties and sends "zC" so the
    // adsub can retrieve the routings to transfer.
    //
    protected boolean setUpRoutings() {

        // Only a nonzero return from "zC" makes this false; the message is shown by
        // sendCommandHandleError.
        boolean success = true;

        //set rtngs properties
        setSimpleData("DK", "N");
        setSimpleData("DD", "N");
        setSimpleData("DF", "N");
        setSimpleData("DG", "N");
        setSimpleData("DP", "N");
        setSimpleData("Dn", "N");
        setSimpleData("Dz", "Y");

        setSimpleData("dd", "N");
        setSimpleData("de", "N");

        setSimpleData("d6", "N");
        setSimpleData("d7", "N");
        setSimpleData("d8", "N");

        setSimpleData("gx", "N");

        // Any nonzero code counts as failure, though only positive codes display a message.
        if (0 != sendCommandHandleError("zC")) {
            success = false;
        }

        return success;
    } // setupRoutings()

    //
    // transferRoutings() wrapper for doing main transfer loop.
    // Does error checking, displays confirmation and exception msgs
    //
    protected boolean transferRoutings() {
        boolean success = true;
        fetchScreenData();
        // Saved because transferThisRouting overwrites "UO" with the new user for each routing.
        oldUser = getSimpleData("UO");

        // With "UU" empty nothing is sent, focus returns to "UU", and false keeps the state open.
        if (!missingRequiredSimpleData("UU")) {
            newUser = getSimpleData("UU");
        }else{
            success = false;
            setSimpleData("MA", "$(17120)"); //supply a new user value before continuing.
            displayErrorMessage(getSimpleData("MA"));
            refreshScreen();
            focusSimpleDataField("UU");
        }

        if (success) {
            //show success and exception screens

            String[] button = new String[1];
            // One OK button is shared by both dialogs below.
            button[0] = "$<nsbutton_ok:u>";

            // Fills "ly" with failed routings and "LS" with transferred ones.
            transferRoutingsLoop();

            //display exception msg if necessary
            getListSize("ly");

            // The exception dialog appears only when at least one routing failed.
            if (0 < getListSize("ly")) {
                displayComplexMessageDialog("$<transfer_routings_exception_list>",
                                            new SerctlRoutingUnsuccessfulScreen(),
                                            button);
            }

            //reset to-user to be origin user for display purposes
            setSimpleData("UO", oldUser);
            // Shown even when nothing was transferred; the screen then shows its "no routings"
            // label instead of the table.
            displayComplexMessageDialog("$<routings_transferred>",
                                        new SerctlRoutingsCompleteScreen(),
                                        button);
        }

        return success;
    } ///transferRoutings()

    //
    // transferRoutingsLoop()
    // Loops through the routings list and attempts to transfer the selected ones
    //
    protected boolean transferRoutingsLoop() {
        // The result reflects the last selected routing attempted, and is false when none was
        // selected.
        boolean success = true;

        DataList listEntry = null;

        // Both lists are created before the loop, since transferThisRouting appends to them.
        createList("ly");
        createList("LS");

        //check each selected routing for changes
        int listSize = getListSize("Lr");
        for (int i = 0; i < listSize; i++) {
            listEntry = getListEntry("Lr", i);

            // Only entries whose "wa" is "Y" are attempted; the others are left as they are.
            if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y")) {
                ++routChangesAttempted;
                success = transferThisRouting(listEntry);
            }
        } ///for

        if (0 == routChangesAttempted) {

            //no record is selected
            success = false;
        }

        return success;
    } //transferRoutingsLoop()

    //
    // transferThisRouting()
    // attempt to modify this particular routing entry. Check for
    // success and record successes and failures into appropriate lists.
    //
    protected boolean transferThisRouting(DataList listEntry) {
        boolean success = true;
        DataList userEntry = null;

        // Loads this routing's fields into simple data before "fd" and "er" are sent.
        copyFromEntry(listEntry, "_ALL");

        //transfer entry to new user
        setSimpleData("wa", "Y");
        // "fd" is sent with "UO" set to the new user.
        setSimpleData("UO", newUser);
        getSimpleData("wa");

        if (0 == sendCommandHandleError("fd")) {
            //success
        } else {

            //something went wrong
            routTransfErred++;

            //save error list entry
            userEntry = createListEntry("ly", LAST);
            copyToEntry(userEntry, errcodeList);
            success = false;
        }

        if (success) {

            //switch back to the old user
            setSimpleData("UO", oldUser);

            // "er" is sent only after "fd" succeeded, with "UO" back to the origin user; a failure
            // here also adds a row to "ly".
            if (0 == sendCommandHandleError("er")) {
                //success
            } else {
                //error
                routTransfErred++;

                userEntry = createListEntry("ly", LAST);
                copyToEntry(userEntry, errcodeList);
                success = false;
            }
        } ///success

        //if success, record the transferred routing
        if (success) {
            routChanges++;

            // Inserted at FIRST, so "LS" lists transferred routings in reverse of processing
            // order.
            userEntry = createListEntry("LS", FIRST);
            copyToEntry(userEntry, datacodeList);
        }

        return success;
    } ///transferThisRouting()

    //
    // sendCommandHandleError(command)
    // Sends the command to the adsub, checks for errors and
    // acts as appropriate: returns exception code.
    //
    public int sendCommandHandleError(String command) {

        // Only positive codes display a message; zero and negative codes return without one. An
        // adsub message in "MA" is preferred over the exception text.
        int err = 0;
        getSimpleData("FF");
        err = sendCommand(command);

        if (err > 0) {

            //show the adsub message if there is one, else the exception
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(err);
            }
        }

        return err;
    } ////sendCommandHandleError(cmd)

    protected void addButtons() {

        // These ids must match the cases in handleUserAction; 10009 is also the dismiss button.
        addNextStep(10003, "$<transfer_routing_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    //********************
    // event handlers
    //*****************

    public void handleUserAction(ActionObject passedAction) {

        switch (getActionType(passedAction)) {

        case ActionObject.ACTION_NEXT_STEP_BUTTON: //Next Step Button
            switch (getNextStepActionId(passedAction)) {

            case 10003: //Transfer routings
                // Closes only when transferRoutings returns true, so a missing to-user keeps the
                // state open.
                if (transferRoutings()) {
                    close();
                }

                break;

            case 10009:
                close();
                break;
            default:
                //do nothing
            }

            break;
        case ActionObject.ACTION_TRANSPARENT: //Transparency Action

            // Fetched first so "wd" holds the value the user just set.
            fetchScreenData();

            // Stays empty for non-transparency action objects, so no branch below matches.
            String actionDC = "";

            if (passedAction instanceof TransparencyActionObject) {
                actionDC = ( (TransparencyActionObject) passedAction).
                    getActionDatacode();
            }

            //toggle selection of all routings
            if (Clib.strEqual(actionDC, "wd")) {

                // "Y" selects every "Lr" entry; any other value unselects all of them.
                if (Clib.strEqual(getSimpleData("wd"), "Y")) {
                    markListEntries("Lr", new SelectAllEntries());
                }else{
                    markListEntries("Lr", new UnselectAllEntries());
                }

                refreshScreen();
            } ///if wd

            break;

        default:
            //do nothing
        }
    } ///handleUserAction

    /////////////////////////////////
    //
    // screen here
    //
    /////////////////////////////////
    //
    // SerctlRoutingsCompleteScreen
    // This class implements a screen displayed following the
    // completion of the transfer routings workflow. It lists the routings
    // that were succesfully transferred.
    //
    public class SerctlRoutingsCompleteScreen
        extends BasicScreen {

        public SerctlRoutingsCompleteScreen() {
            super(false, false);
        }

        //
        // drawScreen
        // Draws up a table of routing entries.
        // This one shows routings that were transfered and saved.
        //
        protected void drawScreen() {

            GroupBoxUnit localGroupBox = null;

            //Basic group box that everything goes into
            newline();
            localGroupBox = createGroupBox("", GROUPBOX_STYLE_NONE);
            setGridSizeGroupBox(localGroupBox, 1, 1);
            setExpandableGroupBox(localGroupBox);
            addGroupBox(localGroupBox);

            //Inner group box that has all fields & table.
            GroupBoxUnit localGroupBox2 = createGroupBoxInGroupBox(localGroupBox,
                null,
                GROUPBOX_STYLE_NONE);
            setGridSizeGroupBox(localGroupBox2, 1, 1);
            addGroupBox(localGroupBox2);

            // The user labels and table appear only when "LS" has rows; otherwise a single label
            // is shown.
            if (!isListEmpty("LS")) {

                //add a label
                addLabeledComponentToGroupBox(localGroupBox2,
                                              "$<the_following_routings_were_copied_from_user>",
                                              RIGHT, null, "UO",
                                              new ReadFieldUnit(20));

                //add a label
                addLabeledComponentToGroupBox(localGroupBox2, "$<to_user>",
                                              RIGHT, null, "UU",
                                              new ReadFieldUnit(20));
                newline();

                TableUnit routingTable = createTable("LS", 0);
                sortTable(routingTable, false);
                setExpandableTable(routingTable);
                routingTable.setGridSize(3, 1);

                // Columns match datacodeList, the fields copied into each "LS" row.
                addColumnTable(routingTable, "IB", "$<title:u>",
                               0, false);
                addColumnTable(routingTable, "IQ", "$<call_num:u>",
                               0, false);
                addColumnTable(routingTable, "IS", "$<copy:u>",
                               0, false);
                addColumnTable(routingTable, "ra", "$<rank:u>",
                               0, false);
                addTable(routingTable);

            }
            else {
                LabelFieldUnit localLabelField = createLabelField(
                    "$<no_routings_were_transferred>");

                //set label anchor
                localLabelField.setAnchor(LEFT);
                addLabelField(localLabelField);
            }
        }
    } ///SerctlRoutingsCompleteScreen class/////////////////

    private String oldUser = "";
    /**
     * Fields copied into each "LS" row; they must cover the completion table's columns.
     */
    private static String datacodeList[] = {
        "IB", "IQ", "IS", "ra"
    };

    /**
     * Fields copied into each "ly" row; "MA" carries the adsub message for that failure.
     */
    private static String errcodeList[] = {
        "IB", "IS", "MA"
    };

    private String newUser = "";
    /**
     * Counts failures of both "fd" and "er".
     */
    private int routTransfErred = 0;
    private int routChangesAttempted = 0; // total we tried to change
    private int routChanges = 0;
}
