/*
 * A user lookup helper with a second pane of item charges. Selecting a user in LA sends zf for
 * that user to fill LE, marks each row claims returned or overdue, and applies the wr select-all
 * box to each row's wa flag. The charges table is the second table found by a depth-first walk and
 * is refreshed from LE. currentUser records which LA row LE belongs to, so selecting the same row
 * again does not repeat the search. The mark-lost button closes with wh set to Y once LE has rows,
 * or loads the charges first when LE is empty.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.awt.Component;
import java.awt.Container;

public class LookupChargesHelperState extends LookupUserHelperState
{
    /**
     * Data codes copied from simple data into each new LA entry by processSingleHit.
     */
    protected final static String[] userListDataCodes = { "UO", "UA", "Uk",
                                                          "UC", "PE", "UP",
                                                          "PG", "UN", "UM", "UB" };
    /**
     * Index of the LA row whose charges are in LE; it starts at -1, so the first selection of any
     * row runs a search.
     */
    private int currentUser = -1;
    /**
     * Static, so it is shared by all instances; refreshChargesList resets it before each
     * findSecondTable walk.
     */
    private static int tableCount = 0;

    public LookupChargesHelperState()
    {
        super(14); // index for the Lookup Item Charges
    }

    protected void startState()
    {
        // LE is removed so a new lookup never shows charges from an earlier user.
        removeList("LE"); // clear out any previous charge lists.
        super.startState();
    }

    protected void addWizardButton()
    {
        // Id 1 is the case handled as mark item lost in handleUserAction.
        this.addNextStep(1, "$<mark_item_lost_button>");
    }

    private void initializeCheckoutList()
    {
        DataList entry;

        for (int i = 0; i < getListSize("LE"); i++)
        {
            entry = getListEntry("LE", i);

            // A present CQ wins over CS, so a row with both shows claims returned; a row with
            // neither keeps wm unset.
            if (!missingRequiredEntryData(entry, "CQ"))
            {
                setEntryData(entry, "wm", "($<claims_returned>)");
            }
            else if (isEntryDataPresent(entry, "CS"))
            {
                setEntryData(entry, "wm", "($<overdue>)");
            }
        }
    }

    protected boolean isUserSelected()
    {
        return isUserSelected(false);
    }

    public void handleUserAction(ActionObject action)
    {
        switch(getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // bottom row button
            {
                switch(getNextStepActionId(action))
                {
                    case 1: // mark item lost
                    {
                        fetchScreenData();
                        // wh starts as N, so a press that does not close leaves it N.
                        setSimpleData("wh", "N");

                        // With charges loaded the press closes; with none it loads them for the
                        // selected user, so a second press is needed to close.
                        if (getListSize("LE") > 0)
                        {
                            setSimpleData("wh", "Y");

                            /* Clear old data so we do not get multiple selects */
                            clearSimpleData("wr");
                            close();
                        }
                        else if (isUserSelected())
                        {
                            doSecondPaneSearch();
                        }

                        break;
                    }

                    default:
                    {
                        super.handleUserAction(action);
                    }
                }

                break;
            }

            case ActionObject.ACTION_TABLE_ROW: // table row action
            {
                switch (getTableRowActionId(action))
                {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                    {
                        // A different row reloads the charges; selecting the current row again is
                        // passed to the parent class.
                        if (getSelectedIndex("LA") != currentUser)
                        {
                            this.doSecondPaneSearch();
                        }
                        else
                        {
                            super.handleUserAction(action);
                        }

                        break;
                    }

                }

                break;
            }

            case ActionObject.ACTION_TRANSPARENT: // check box event
            {
                // Screen data is fetched first so wr holds the box's new state.
                fetchScreenData();

                String dataCode = null;
                if (action instanceof TransparencyActionObject)
                {
                    TransparencyActionObject tto = (TransparencyActionObject)action;
                    dataCode = tto.getActionDatacode();
                }

                // Actions that are not TransparencyActionObject give no data code and are dropped
                // here, not passed on.
                if (dataCode != null)
                {
                    if (Clib.strEqual(dataCode, "wr"))
                    {
                        // The LA row is saved so it can be reselected after refreshScreen.
                        int row = getSelectedIndex("LA");

                        if ( Clib.strEqual( getSimpleData("wr"), "Y" ) )
                        {
                            selectAll();
                        }
                        else
                        {
                            uncheckSelectedEntries();
                        }

                        refreshScreen();
                        setSelectedIndex("LA",row);
                    }
                    else
                    {
                        super.handleUserAction(action);
                    }
                }

                break;
            }

            default:
            {
                super.handleUserAction(action);
            }
        }
    }

    protected void onCurrentAction()
    {
        // The user data is set first; true then makes processSingleHit remove and copy UO and UA
        // again after the hit list is processed.
        setUserData();
        processSingleHit(true);
    }

    protected void selectAll()
    {
        DataList entry;
        for (int i = 0; i < getListSize("LE"); i++)
        {
            entry = getListEntry("LE", i);
            setEntryData(entry, "wa", "Y");
        }
    }

    protected void uncheckSelectedEntries()
    {
        DataList entry;
        for (int i = 0; i < getListSize("LE"); i++)
        {
            entry = getListEntry("LE", i);

            if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
            {
                setEntryData(entry, "wa", "N");
            }
        }
    }

    protected void doSecondPaneSearch()
    {
        // Nothing happens when no user is selected.
        if (isUserSelected())
        {
            removeList("LE");

            currentUser = getSelectedIndex("LA");
            setSimpleData("CR", "1");

            int errorCode = sendCommand("zf");

            if (errorCode == 0)
            {
                initializeCheckoutList();

                // The current wr box state is applied again to the freshly loaded rows.
                if (Clib.strEqual(getSimpleData("wr"), "Y"))
                {
                    selectAll();
                }
                else
                {
                    uncheckSelectedEntries();
                }
            }
            else
            {
                // On failure LE is cleared; codes 397 and 55 show no message, and any other code
                // is displayed.
                removeList("LE");

                if (errorCode != 397 && errorCode != 55)
                {
                    displayExceptionMessage(errorCode);
                }
            }

            // The table is refreshed on both paths, so an error leaves the charges pane empty.
            refreshChargesList();

            setSelectedIndex("LA", currentUser);
        }
    }

    private void refreshChargesList()
    {
        // findSecondTable leaves the static counter at 1 after passing the first table; without
        // this reset a later walk would return the first table it meets.
        tableCount = 0;

        // The walk starts from the parent of the center screen, so every table under that parent
        // counts toward the order.
        VelsanixTable table = findSecondTable(currentScreen.getCenterScreen().getParent());

        if (table != null)
        {
            refreshTable(table, "LE");
        }
    }

    /**
     * Searches depth first, skips the first VelsanixTable found and returns the second. Returns null
     * when there are fewer than two. The count lives in tableCount across the recursion.
     */
    private VelsanixTable findSecondTable(Container container)
    {
        Component[] children = container.getComponents();

        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof VelsanixTable)
            {
                if (tableCount > 0)
                {
                    return (VelsanixTable)children[i];
                }
                else
                {
                    tableCount++;
                }
            }
            else if (children[i] instanceof Container)
            {
                // A table found deeper in a child container is returned straight up, ending the
                // walk.
                VelsanixTable table = findSecondTable((Container)children[i]);

                if (table != null)
                {
                    return table;
                }
            }
        }

        return null;
    }

    /**
     * Called by superclass; processes the hit without clearing the user data elements.
     */
    protected void processSingleHit()
    {
        // Passes false, so UO and UA are not removed after processing.
        processSingleHit(false);
    }

    /**
     * Copies the user data into a new first entry of the user list and processes the hit list.
     *
     * @param clearUserData whether UO and UA are removed from the entry and the user data
     *        copied into it again afterwards.
     */
    private void processSingleHit(boolean clearUserData)
    {
        if (!isListPresent("LA"))
        {
            createList("LA");
        }

        // The entry goes in at FIRST, ahead of any users already in LA.
        DataList user = createListEntry("LA", FIRST);

        copyToEntry(user, userListDataCodes);
        
        // The hit list is processed while the entry still holds the full copied data.
        processHitList();

        if (clearUserData)
        {
            deleteEntryData(user, "UO");
            deleteEntryData(user, "UA");
            copyToEntry(user, userListDataCodes);
        }
    }
}
