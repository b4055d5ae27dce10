/*
 * Lists the order lines found for one title in the "LL" list, building on OrdersListState and its
 * shared fields such as action, selectedEntry, selectedIndex, selectedButtonID and error. A
 * refresh action calls getOrdersList only when the orders tab is on top. That method sets search
 * flags, sends "zA", totals the quantities, and unless the response code is "kW" sends a report
 * list and an "ec" command. For action 3 it then drops lines that cannot take more receipts. The
 * list is sorted and its first row selected. Buttons and helpers start child states, and
 * remapWindow decides from the all-cycles child's button whether this state closes.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.TitleOrderListScreen;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

/**
 *  List the orders for a title.  For the receive action only order lines
 *  that can still receive items are kept.
 */
public class TitleOrderListState extends OrdersListState
{

    /**
     * Created on the first refresh that loads the list, then reused for later sorts.
     */
    private OrderListComparator orderListComparator;
    /**
     * Passed on to OrderlineModifyHelperState; null when either shorter constructor is used.
     */
    private HashMap properties;

    public TitleOrderListState(int action)
    {
        this(action, false, null);
    }
    
    public TitleOrderListState(int action, boolean suppressTransfer)
    {
        this(action, suppressTransfer, null);
    }
    
    public TitleOrderListState(int action, boolean suppressTransfer, HashMap properties)
    {
        super(action, suppressTransfer);
        // The screen-button handling below reads the selection through listCode, so it must name
        // the same "LL" list that the rest of this class fills and sorts.
        listCode = "LL";
        this.properties = properties;
    }

    /**
     * Clears "qt" and "pd". getOrdersList reads "qt" to set "QT" and falls back to ALL when it is
     * missing.
     */
    protected void clearData()
    {
        deleteSimpleData("qt");
        deleteSimpleData("pd");
    }

    protected CompositeScreen getScreen()
    {
        return new TitleOrderListScreen(action);
    }

    protected String getScreenTitle()
    {
        return "$<list_of_orders_found_on_lookup>";
    }

    protected void addFolders()
    {
        addFolder(1, "$<summary:u>");
        addFolder(2, "$<orders:u>");
        // Folders 1, 2 and 4 are always added, and folder 3 only when the serials setting is
        // configured to one.
        if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL"))
        {   // Serial control records are in use
            addFolder(3, "$<serial_controls_cs>");
        }
        addFolder(4, "$<usage_statistics:c>");
        // Tab 2 is put on top, and it is the only tab on which a refresh loads the orders list.
        setTopTab(2);
    }

    protected void addHelpers()
    {
        // Helper id 1 is added only when the property equals "Y"; it matches case 1 of the helper
        // branch in handleUserAction.
        if (Clib.strEqual(getProperty("PROP_ORDERDISPLAY_BIBDESC_H"), "Y"))
        {
            addActionHelper(1, "0bib", "$<display_description:c>");
        }
    }

    /**
     * Adds buttons to the screen step:
     * the superclass buttons plus a Display all order cycles button.
     */
    protected void addWizardButtons()
    {
        super.addWizardButtons();
        addNextStep(NEXT_STEP_ACTION_DISPLAY_ALL, "$<display_all_order_cycles_btn>"); 
    }

    /**
     * Sets 'wa' = 'ORDERLINE' on the
     * selected entry, and closes window.
     */
    protected void processWizardAction()
    {
	    // selectedEntry must already hold the chosen row; it is marked with "wa" before the window
	    // closes so the parent sees it.
	    setEntryData(selectedEntry, "wa", "ORDERLINE");
    	close();
    }

    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action))
        {
            case ActionObject.ACTION_ACTION_HELPER:  // helper
                switch (getHelperActionId(action))
                {
                case 1:
                    // The identifier is built from the "NQ" and "IQ" simple data current at the
                    // time of the click.
                    startChildState(new BibliographicDescriptionHelper(new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"))));
                    break;
                }
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:  // next step
                // selectedButtonID is stored for every next step, including those passed on to the
                // superclass.
                switch (selectedButtonID = getNextStepActionId(action))
                {
                case NEXT_STEP_ACTION_DISPLAY_ALL :
                    // Entry and index are captured before the child starts so remapWindow can
                    // reselect the same row.
                    selectedEntry = getSelected("LL");
                    selectedIndex = getSelectedIndex("LL");
                    if (selectedEntry == null)
                    {
                        displayExceptionMessage(6928);
                        refreshScreen();
                    }
                    else startChildState(new OrderAllCyclesListState(selectedEntry, this.action));
                    break;

                    default:  // Everything that isn't Display All order cycles, call base implementation
                        super.handleUserAction(action);
                }
            break;

            case ActionObject.ACTION_SCREEN_BUTTON:  // screen button
                // The selection is read for every screen button. With no row selected, or a parent
                // that is not an OrderStateObject, nothing happens and no message is shown.
                DataList currentOrderline = getSelected(listCode);
                selectedIndex = getSelectedIndex(listCode);
                if (currentOrderline != null)
                {
                    StateObject parent = getParentState();
                    if (parent instanceof OrderStateObject)
                    {
                        // "QH" is copied from the chosen row into simple data before either child
                        // state starts.
                        copyFromEntry(currentOrderline, "QH");
                        int orderKind = ((OrderStateObject)parent).getOrderKind();
                        switch (getScreenButtonActionId(action))
                        {
                        // Only screen buttons 1 and 3 start a child; any other id is ignored.
                        case 1:
                            startChildState(new OrderDisplayCycleSpecificHelperState(currentOrderline, orderKind, this.action));
                            break;

                        case 3:
                            startChildState(new OrderlineModifyHelperState(currentOrderline, orderKind, this.action, properties));
                            break;
                        }
                    }
                }
                break;

            case ActionObject.ACTION_TRANSPARENT:  // refresh
                fetchScreenData();    // Save user's screen input fields
                // Because of the short-circuit, no search runs unless tab 2 is on top, and a
                // failed search skips the sort and the refresh.
                if (getTopTab() == 2 && getOrdersList())
                {
                    if (orderListComparator == null) orderListComparator = new OrderListComparator();
                    sortList("LL", orderListComparator);
                    refreshScreen();
                    if (!isListEmpty("LL"))
                    {
                        // Selects the first row and replays the row-selected action on it, as if the
                        // user had acted on that row.
                        setSelectedIndex("LL", 0);
                        if (isListEmpty("LL")) break;
                        handleUserAction(new TableRowAction(4));
                    }
                }
                    
                break;

            default:
                super.handleUserAction(action);
        }
    }

    /**
     * Filters the 'LL' list to retrieve only order lines that can currently 
     * receive items, i.e.  (ordered attr.) > (received attr.).  Throw away
     * the rest.
     */
    private void filterTitleOrderListForReceive()
    {
        // The index only moves on when an entry is kept, because removeEntry shifts the later
        // entries down into slot ii. For example, with SW/Sk pairs 5/5 then 3/1, ii=0 removes the
        // first entry, the second moves to slot 0 and is kept, and the loop ends at ii=1.
        int reorderPoint;
        DataList aListEntry;
        // The whole filter is skipped when "kk" is "0".
        if (!Clib.strEqual(getSimpleData("kk"), "0"))
        {
            for (int ii = 0; ii < getListSize("LL");)
            {
                aListEntry = getListEntry("LL", ii);
                reorderPoint = Ulib.atoi(getEntryData(aListEntry, "SW"));
                // A row is removed when Sk reaches SW: SW 4 with Sk 4 is removed, SW 4 with Sk 2
                // is kept.
                if (Ulib.atoi(getEntryData(aListEntry, "Sk")) >= reorderPoint)
                {  // Fully received, cannot receive this line
                    removeEntry("LL", ii);
                }
                else ++ii;
            }
        }
    }

    /**
     * Searches for order lines associated with the item id/call number in the
     * simple data/passed parameters.
     *
     * @return true if no error occurred
     */
    protected boolean getOrdersList()
    {
        // "QT" and "DP" take the caller's "qt" and "dp" when present, else ALL and Y; the other
        // flags are always fixed.
        setSimpleData("QT", (missingRequiredSimpleData("qt") ? "ALL" : getSimpleData("qt")));
        setSimpleData("DD", "N");
        setSimpleData("DE", "N");
        setSimpleData("DF", "N");
        setSimpleData("DG", "Y");
        setSimpleData("DP", (missingRequiredSimpleData("dp") ? "Y" : getSimpleData("dp")));
        setSimpleData("Dn", "N");
        setSimpleData("dq", "Y");
        
        // "NQ" is removed when missing, so the search goes without it and the report entry below
        // falls back to the call number.
        if (missingRequiredSimpleData("NQ")) deleteSimpleData("NQ");
        error = sendCommand("zA");
        if (error == 0)
        {
            final String currentResponseCode = getCurrentResponseCode();
            // Totals are worked out before the receive filter runs, so "w0" and "w1" still count
            // lines that the filter later removes.
            calculateTotalQuantity();
            // A "kW" response code skips the report commands, but error stays 0, so the method
            // still succeeds.
            if (!Clib.strEqual(currentResponseCode,"kW"))
            {
                // The list is removed and created again so "lD" holds only the single entry made
                // next.
                removeList("lD");
                createList("lD");
                // Report by item id when present, otherwise by call number
                DataList dList = createListEntry("lD", FIRST);
                if (!missingRequiredSimpleData("NQ"))
                {
                    setEntryData(dList, "ox", "one_item_id");
                    setEntryData(dList, "p0", getSimpleData("NQ"));
                }
                else
                {
                    setEntryData(dList, "ox", "one_callnum");
                    setEntryData(dList, "p0", getSimpleData("IQ"));
                }
                setSimpleData("oa", "");
                setSimpleData("ob", "dsptitleord");
                setSimpleData("o6", "Y");
                // The report runs only if "zA" succeeded, and "ec" runs only if this list command
                // also succeeds.
                error = sendListCommand("go", "lD", true);
                if (error == 0)
                {
                    setSimpleData("dS", "dsptitleord");
                    error = sendCommand("ec");
                }
            }
        }
        
        // The receive filter runs only when every command sent succeeded, and only for action 3.
        if (error == 0)
        {   // No errors - examine action
            switch (action)
            {
            case 3:
                filterTitleOrderListForReceive();
                break;
            }        
        }
        return error == 0;
    }

    /**
     * Sums SW and Sk over every "LL" entry into "w0" and "w1". For example, SW 5 and 3 with Sk 2
     * and 3 give "8" and "5"; an empty list gives "0" and "0".
     */
    private void calculateTotalQuantity()
    {
        int totalQtyOnPO = 0;
        int totalQtyRcd = 0;
        DataList dList;
        int listSize = getListSize("LL");
        for (int i = 0; i < listSize; i++)
        {
            dList =  getListEntry("LL", i);
            totalQtyOnPO += Ulib.atoi(getEntryData(dList,"SW"));
            totalQtyRcd += Ulib.atoi(getEntryData(dList,"Sk"));
        }
        deleteSimpleData("w0"); // Remove and replace
        deleteSimpleData("w1"); // with calculated totals
        setSimpleData("w0", Ulib.itoa(totalQtyOnPO));
        setSimpleData("w1", Ulib.itoa(totalQtyRcd));
    }

    
   /**
    * Override default remapWindow to handle the order cycle
    * specific state data.
    */
    public void remapWindow()
    {
        StateObject child = getReturnedFromState();
        // Only a return from the all-cycles list can close this state. Button 10003 first takes
        // that child's selected entry, 10015 closes at once, and any other button leaves it open.
        if (child instanceof OrderAllCyclesListState)
        {   // Child was display all order cycles state            
            // Storing the child's button here means this state's own selected button id reports
            // the choice made in the child.
            switch (selectedButtonID = ((OrdersListState)child).getSelectedButtonID())
            {
                case 10003:
                    selectedEntry = ((OrdersListState) child).getSelectedEntry();
                    close();
                    break;
                case 10015:
                    close();
                    break;
            }
        }
        // This runs after close() as well, so the data is still remapped and the row reselected on
        // every return.
        super.remapWindow();
        // Restore the previous selection
        setSelectedIndex("LL", selectedIndex);
    }
    
    /**
     * Define sort model for list.
     */
    class OrderListComparator extends SortListComparator
    {
        /**
         * Entries with a higher AH come first. When AH is equal, QT strings sort ascending, and an
         * entry with a null QT sorts before one that has a value. For example, AH 5 against AH 2
         * gives -1 whatever the QT values are.
         */
        public int compareTo(DataList a, DataList b)
        {
            int result = 0;
            String qt1 = StackSpaceAPI.getEntryData(a, "QT");
            String qt2 = StackSpaceAPI.getEntryData(b, "QT");
            int ah1 = Ulib.atoi(StackSpaceAPI.getEntryData(a, "AH"));
            int ah2 = Ulib.atoi(StackSpaceAPI.getEntryData(b, "AH"));
            if (qt1 != null && qt2 != null) result = qt1.compareTo(qt2);
            else if (qt1 != null) result = 1;
            else if (qt2 != null) result = -1;
            // A differing AH overrides the QT ordering (descending AH)
            if (ah1 > ah2) result = -1;
            else if (ah1 < ah2) result = 1;
            return result;
        }
    }
 
    /**
     * Next-step id; it shares the value 1 with the helper and with a screen button, but each is
     * checked only within its own action type.
     */
    private static final int NEXT_STEP_ACTION_DISPLAY_ALL = 1;
}
