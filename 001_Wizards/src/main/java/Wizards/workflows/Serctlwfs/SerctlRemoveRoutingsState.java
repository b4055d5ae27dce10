/*
 * Removes the routings a user ticks on a table screen and reports the outcome in two dialogs.
 * startState draws the screen over list "Lr", a transparent action on "wd" ticks or clears every
 * row, and button 10003 runs removeRoutings. For each entry whose "wa" is "Y", removeThisRouting
 * loads that entry into simple data and sends command "er". A failure is appended to list "ly" and
 * a success to list "LS". The two inner screens then render "ly" and "LS", so both lists must be
 * filled before either dialog is shown.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlRemoveRoutingsScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class SerctlRemoveRoutingsState extends StateObject
{
    private int totalCopiesDistVal = 0;

    /**
     * Counts entries whose "er" command returned any nonzero status; removeThisRouting increments
     * it.
     */
    private int routRemovesErred = 0;

    /**
     * Counts entries marked "Y"; removeRoutingsLoop reads zero here as nothing selected.
     */
    private int routRemovesAttempted = 0;

    private int routRemoves = 0;

    /**
     * Data codes copied into each "LS" entry after a successful removal; the completion screen
     * shows IS, UO, ra and, under _CFG_MULTI, hv from them.
     */
    private static String[] datacodeList = { "IS", "UO", "UA", "hv", "ra" };

    /**
     * Data codes copied into each "ly" entry after a failed removal; the unsuccessful screen shows
     * all three as columns, with "MA" as the reason.
     */
    private static String[] errcodeList = { "IB", "IS", "MA" };

    public SerctlRemoveRoutingsState()
    {
    }

    @SuppressWarnings("synthetic access")
    public SerctlRemoveRoutingsState(int totalCopiesDistVal)
    {
        this.totalCopiesDistVal = totalCopiesDistVal;
    }

    /**
     * Buttons are registered before drawing, and "wd" starts at "N" so the select-all control
     * opens cleared.
     */
    protected void startState()
    {
        addButtons();
        setScreenTitle("$<select_routings_to_remove:u>");
        setSimpleData("wd", "N");
        drawScreen(new SerctlRemoveRoutingsScreen(), true);
    }

    /**
     * fetchScreenData must run first so the "wa" ticks on the table reach the data space before
     * removeRoutingsLoop reads them. The failure dialog appears only when "ly" has entries. The
     * completion dialog always follows, and its screen shows a "no routings were removed" label
     * when "LS" is empty, for example when every selected removal failed.
     */
    protected void removeRoutings()
    {
        fetchScreenData();
        String[] dialogButtons = { "$<nsbutton_ok:u>" };
        String failures;
        removeRoutingsLoop();
        getListSize("ly");
        if ((0 < getListSize("ly")))
        {
            failures = "$<remove_routings_exception_list>";
            SerctlRoutingUnsuccessfulScreen s = new SerctlRoutingUnsuccessfulScreen();

            displayComplexMessageDialog(failures, s, dialogButtons);
        }

        String title = "$<routings_removed>";
        SerctlRemoveRoutingCompleteScreen myRemRoutingCompleteScreen = new SerctlRemoveRoutingCompleteScreen();
        displayComplexMessageDialog(title, myRemRoutingCompleteScreen, dialogButtons);
    }

    /**
     * Returns false when no entry is marked "Y". Otherwise it returns the result of the last
     * removeThisRouting call: with two selected entries where the first fails and the second
     * succeeds, the result is true.
     */
    protected boolean removeRoutingsLoop()
    {
        boolean dftl = true;
        boolean nBrtl = false; // returned when nothing was selected
        DataList listEntry = null;
        String remText;

        // Both result lists are created here, before any removeThisRouting call appends to them.
        createList("ly");
        createList("LS");

        int routingLimit = getListSize("Lr");

        for (int i = 0; i < routingLimit; i++)
        {
            listEntry = getListEntry("Lr", i);
            remText = getEntryData(listEntry, "wa");

            // Only an exact "Y" in "wa" selects an entry; other entries leave every counter
            // untouched.
            if (Clib.strEqual(remText, "Y"))
            {
                this.routRemovesAttempted++;
                dftl = removeThisRouting(listEntry);
            }
        }
        if (0 == this.routRemovesAttempted)
        {
            dftl = nBrtl;
        }
        return dftl;
    }

    /**
     * Copies every datum of the entry into simple data so "er" acts on that routing. Failures go
     * to the end of "ly", and successes go to the front of "LS": if A and then B succeed, "LS"
     * holds B before A. Returns false only for a nonzero command status.
     */
    protected boolean removeThisRouting(DataList listEntry) // dftl = default
    {
        boolean dftl = true;
        DataList addEntry = null;

        copyFromEntry(listEntry, "_ALL");
        setSimpleData("wa", "Y");

        getSimpleData("wa");

        // Any nonzero status counts as a failure here, although sendCommandHandleError shows a
        // message only for positive ones.
        if (0 != this.sendCommandHandleError("er"))
        {
            this.routRemovesErred++; // append to error list
            addEntry = createListEntry("ly", LAST);
            copyToEntry(addEntry, SerctlRemoveRoutingsState.errcodeList);

            // return false
            dftl = false;
        }
        else
        {
            this.routRemoves++; // append to removed list
            addEntry = createListEntry("LS", FIRST);
            copyToEntry(addEntry, SerctlRemoveRoutingsState.datacodeList);
        }
        return dftl;
    }

    protected void addButtons()
    {
        addNextStep(10003, "$<delete_routings_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    /**
     * Buttons 10003 and 10009 both reach close() after the inner switch, so the state closes after
     * removal or on Close, while any other next-step id returns without closing. For transparent
     * actions, screen data is fetched first so "wd" holds the value the user just set.
     */
    public void handleUserAction(ActionObject actionObj)
    {
        switch (getActionType(actionObj))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObj))
                {
                    case 10003:
                        removeRoutings();
                        break;

                    case 10009:
                        break;

                    default:
                        return;
                }
                close();
                break;

            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                String actionDatacode = "";
                // The cast runs only for a TransparencyActionObject; for any other action no
                // datacode matches "wd" and nothing happens.
                if ((Object)actionObj instanceof TransparencyActionObject)
                {
                    actionDatacode = ((TransparencyActionObject)(Object)actionObj).getActionDatacode();
                }
                if (Clib.strEqual(actionDatacode, "wd")) // check "select all routings" button
                {
                    if (Clib.strEqual(getSimpleData("wd"), "Y"))
                    {
                        // Every "Lr" entry is ticked or cleared to match "wd", and the screen is
                        // then redrawn to show it.
                        markListEntries("Lr", new SelectAllEntries());
                    }
                    else
                    {
                        markListEntries("Lr", new UnselectAllEntries());
                    }
                    refreshScreen();
                }
                break;
        }
    }

    /**
     * Sends the command. For a positive status only, it shows the "MA" text when present, or else
     * the generic exception message for that status. The status comes back unchanged, so zero and
     * negative results show nothing.
     */
    public int sendCommandHandleError(String command)
    {
        int status;

        getSimpleData("FF");
        status = sendCommand(command);
        if (status > 0)
        {
            if (isSimpleDataPresent("MA"))
            {
                displayErrorMessage(getSimpleData("MA"));
            }
            else
            {
                displayExceptionMessage(status);
            }
        }
        return status;
    }

    /**
     * Dialog body listing the failed removals held in "ly", with title, copy and reason columns
     * taken from the errcodeList codes.
     */
    public class SerctlRoutingUnsuccessfulScreen extends BasicScreen
    {
        public SerctlRoutingUnsuccessfulScreen()
        {
            super(false, false);
        }

        protected void drawScreen()
        {
            newline();
            GroupBoxUnit expandBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
            setExpandableGroupBox(expandBox);
            expandBox.setWeight(1.0, 1.0);
            addGroupBox(expandBox);
            if (!isListEmpty("ly"))
            {
                TableUnit errTable;
                LabelFieldUnit unsuccessfulLab = createLabelFieldInGroupBox(expandBox, "$<the_following_routings_could_not_be_removed>");
                unsuccessfulLab.setAnchor(LEFT);
                addLabelField(unsuccessfulLab);
                newlineToGroupBox(expandBox);
                errTable = createTableInGroupBox(expandBox, "ly", 0);
                sortTable(errTable, false);
                setExpandableTable(errTable);
                errTable.setGridSize(3, 1);
                addColumnTable(errTable, "IB", "$<title:u>", 0, false);
                addColumnTable(errTable, "IS", "$<copy:u>", 0, false);
                addColumnTable(errTable, "MA", "$<reason:u>", 0, false);
                addTable(errTable);
            }
        }
    }

    public class SerctlRemoveRoutingCompleteScreen extends BasicScreen
    {
        public SerctlRemoveRoutingCompleteScreen()
        {
            super(false, false);
        }

        protected void drawScreen()
        {
            newline();
            GroupBoxUnit expandBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
            setExpandableGroupBox(expandBox);
            expandBox.setWeight(1.0, 1.0);
            addGroupBox(expandBox);

            if (!isListEmpty("LS"))
            {
                TableUnit remTable;
                LabelFieldUnit successLab = createLabelFieldInGroupBox(expandBox, "$<the_following_routings_were_removed>");
                successLab.setAnchor(LEFT);
                addLabelField(successLab);
                newlineToGroupBox(expandBox);
                remTable = createTableInGroupBox(expandBox, "LS", 0);
                sortTable(remTable, false);
                setExpandableTable(remTable);
                remTable.setGridSize(3, 1);
                addColumnTable(remTable, "IS", "$<copy:u>", 0, false);
                // The library column appears only when the _CFG_MULTI configuration value equals
                // "1".
                if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1"))
                { // only show if multi
                    addColumnTable(remTable, "hv", "$<library:u>", 0, false);
                }
                addColumnTable(remTable, "UO", "$<userID:u>", 0, false);
                addColumnTable(remTable, "ra", "$<rank:u>", 0, false);
                addTable(remTable);
            }
            // warn if no routings
            else
            {
                LabelFieldUnit noremovedLab = createLabelFieldInGroupBox(expandBox, "$<no_routings_were_removed>");
                noremovedLab.setAnchor(LEFT);
                addLabelField(noremovedLab);
            }
        }
    }
}
