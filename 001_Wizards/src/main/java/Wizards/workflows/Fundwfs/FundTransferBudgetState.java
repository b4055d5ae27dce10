/*
 * Runs the fund screen for a budget transfer. On start it reads the destination-cycle property and
 * adds the buttons and the action helper. With a parent state it displays the parent's fund
 * directly; otherwise it sets lookup preferences. Each display clears the data space, copies
 * tab-visibility properties into simple data, runs the inherited display, may fetch orders and
 * invoices, and rebuilds the tabs. Button 100 opens DisplaySourceFundState as an action helper.
 * When that helper returns, remapWindow uses its button to show it again, preview, start a new
 * search, restore amounts or close. Order and invoice rows open child states, and the selected row
 * is restored when each child returns.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;
import Wizards.workflows.Invoicewfs.DisplayInvoiceState;
import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.ArrayList;
import java.util.Arrays;

public class FundTransferBudgetState extends FundLookupState
{

    /**
     * Read once in setupProperties. When it is empty, button 100 shows exception message 6933
     * instead of starting DisplaySourceFundState.
     */
    private String destFundCycle;
    /**
     * Row index saved just before an order or invoice child state opens; remapWindow writes it
     * back to the list that matches the returning state. The order and invoice lists share this
     * one field.
     */
    private int selectedIndex;

    /**
     * Used by addButtons and handleUserAction, and by remapWindow, which replays this id to
     * restart the search.
     */
    private static final int NEXT_STEP_ACTION_NEW_SEARCH = 101;
    private final int  NEXT_STEP_ACTION_PREVIEW   = 102;
    private final int  NEXT_STEP_ACTION_MAKE_MORE_CHANGES = 105;

    public FundTransferBudgetState (int action)
    {
        super(action);
    }

    @Override
    protected void startState()
    {
        boolean fundDisplayed = true;

        setupProperties();
        // Printing stays off until a fund is shown; only the parent-state branch turns it back on,
        // and only when the display worked.
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
        addButtons();
        addHelpers();
        // With a parent, the fund id comes from the AC, AH and QT simple data and is shown without
        // a hit list; without one, the user searches first.
        if (getParentState() != null)
        {
            setHitlist(false);
            initializeFundIdEntry(getSimpleData("AC"),
                                  getSimpleData("AH"),
                                  getSimpleData("QT"));
            fundDisplayed = display1Fund();
            updateScreenTitle();
            enablePrintMenu(fundDisplayed);
            enablePrintToolbarButton(fundDisplayed);
        }
        else
        {
            setLookupPreferences();
        }

        // Only a failed direct display closes the state; the standalone branch leaves
        // fundDisplayed true, so its screen is always drawn.
        if (!fundDisplayed)
            close();
        else
        drawScreen(new FundCompositeScreen(), true);
    }

    protected void setupProperties()
    {
         destFundCycle = getProperty("PROP_FUNDTRANSFER_BUDGET_DEST_CYCLE_S");
    }


    @Override
    protected boolean display1Fund ()
    {
        boolean result = false;

        // Clears the previous fund's lists and values first; setFundIdData then puts the fund id
        // back before the lookup.
        clearDataSpace();
        setFundIdData();

        // Each tab-visibility property is copied into simple data before the inherited display
        // runs. DP and ds then decide in retrieveOrdersInvoices whether orders and invoices are
        // fetched.
        setSimpleData("DP", getProperty("PROP_FUNDTRANSFER_BUDGET_ORDERS_S"));
        setSimpleData("ds", getProperty("PROP_FUNDTRANSFER_BUDGET_INVOICES_S"));
        setSimpleData("de", getProperty("PROP_FUNDTRANSFER_BUDGET_EXT_INFO_S"));

        setSimpleData("df", getProperty("PROP_FUNDTRANSFER_BUDGET_FINANCIAL_S"));
        setSimpleData("dg", getProperty("PROP_FUNDTRANSFER_BUDGET_COPIES_S"));
        setSimpleData("dm", getProperty("PROP_FUNDTRANSFER_BUDGET_LEVELS_S"));
        setSimpleData("dn", getProperty("PROP_FUNDTRANSFER_BUDGET_PERFORMANCE_S"));

        if ( true == super.display1Fund() )
        {
            retrieveOrdersInvoices();
            result = true;

            // After each successful display the tabs are removed and built again, not added on top
            // of the old ones.
            removeFolders();
            addFolders();
        }

        return result;
    }


    private void retrieveOrdersInvoices()
    {
        // Fetches only when either flag is exactly "Y"; for example DP "N" with ds "Y" still calls
        // display2Fund.
        if ( Clib.strEqual(getSimpleData("DP"), "Y") || Clib.strEqual(getSimpleData("ds"), "Y") )
            display2Fund();
    }

    @Override
    protected void clearDataSpace ()
    {
        // Removes the inherited fund lists and the invoice and order lists, then the simple data,
        // except for the keep list in clearData.
        super.removeFundLists();
        removeList("Lv"); //invoices
        removeList("LL"); //orders
        clearData();
    }

    private void clearData()
    {
        // Keeps every searchCriteria name plus w0 to w9 and y0 to y9, which is 20 extra names. All
        // other simple data is deleted, including keys such as wb, wc, wd and wk.
        final ArrayList toKeepList = new ArrayList(Arrays.asList(searchCriteria));

        for (int i = 0 ;i < 10;i++)
        {
            final StringBuilder wi = new StringBuilder("w").append(i);
            final StringBuilder yi = new StringBuilder("y" ).append(i);
            toKeepList.add(wi.toString());
            toKeepList.add(yi.toString());
        }
        // A typed array is passed to toArray so that the result can be cast to String[].
        final String[] toKeepArray = new String[toKeepList.size()];
        deleteSimpleDataExcept( (String[])toKeepList.toArray(toKeepArray));
    }


    protected void updateScreenTitle()
    {
        final StringBuilder stringBuilder = new StringBuilder("$<displaying_information_for> ");
        // Shows the fund id AC only when a fund id is present and "wk" is missing; "wk" is set
        // when a search finds no fund.
        if (!missingFundId() && missingRequiredSimpleData("wk"))
        {
            stringBuilder.append(getSimpleData("AC"));
            setScreenTitle(stringBuilder.toString());
        }
        else
        {
            setScreenTitle("$<fund_lookup>");
        }
        drawScreenTitle();
    }



    @Override
    protected void handleUserAction (final ActionObject action)
    {
        switch (getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON :
            {
                switch (getNextStepActionId(action))
                {
                    // 10009 is the Close button added in addButtons.
                    case 10009 :
                    {
                        close();
                        break;
                    }
                    case NEXT_STEP_ACTION_NEW_SEARCH :
                    {
                        // After the inherited new-search handling, button 100 is made usable
                        // again; addButtons creates it disabled.
                        super.handleUserAction(action);
                        setNextStepEditable(100, true);
                        break;

                    }
                    // Runs the inherited handling and shows the fund again. On success it turns
                    // printing on, then either starts DisplaySourceFundState(false,false) or shows
                    // message 6933 when destFundCycle is empty.
                    case 100 :
                    {
                        super.handleUserAction(action);

                        for (int i = 0 ;i < 10;i++)
                        {
                            final StringBuilder wi = new StringBuilder("w").append(i);
                            final StringBuilder yi = new StringBuilder("y" ).append(i);
                        }

                        if (display1Fund())
                        {
                            enablePrintMenu(true);
                            enablePrintToolbarButton(true);
                            if (Clib.strLength(destFundCycle) == 0)
                                displayExceptionMessage(6933);
                            else
                                startActionHelper(new DisplaySourceFundState(false,false));

                        }
                        else
                        {
                            // No fund was found. Setting "wk" makes updateScreenTitle fall back to
                            // the lookup title, and the tabs are removed so the hit list shows.
                            clearDataSpace();
                            // No funds found
                            setSimpleData("wk", "Y");
                            enablePrintMenu(false);
                            enablePrintToolbarButton(false);
                            removeFolders();
                            setHitlist(true);
                        }
                        refreshScreen();
                        updateScreen();

                        break;
                    }
                    default :
                    {
                        super.handleUserAction(action);
                        break;
                    }
                }
                break;
            }
            case ActionObject.ACTION_ACTION_HELPER:
            {
                switch (getHelperActionId(action))
                {
                    case 2:
                    {
                        // Helper 2, added in addHelpers, opens FundDisplayCycleAllState as a child
                        // and passes on the inherited action code.
                        startChildState(new FundDisplayCycleAllState(this.action));
                        break;
                    }
                    default :
                    {
                        super.handleUserAction(action);
                        break;
                    }
                }
                break;
            }
            case ActionObject.ACTION_SCREEN_BUTTON:
            {
                super.handleUserAction(action);
                handleScreenButtons(action);
                break;
            }
            case ActionObject.ACTION_TABLE_ROW :
            {
                switch(getTableRowActionId(action))
                {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                    {
                        super.handleUserAction(action);
                        // Tab 7 is the orders tab. Selecting a row makes it the current order,
                        // using the row's QA with the screen's AH and QT. If no row is selected,
                        // nothing is updated.
                        if (getTopTab() == 7)
                        {
                            final DataList selectedOrder= getSelected("LL");
                            if (selectedOrder != null)


                                //Set current order
                                CurrentAPI.updateCurrentOrder(
                                getEntryData(selectedOrder, "QA"),
                                getSimpleData("AH"),
                                getSimpleData("QT"));
                        }
                        break;
                    }
                    case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED :
                    {
                        super.handleUserAction(action);
                        // A double-click opens the invoice on tab 6 or the order line on tab 7; on
                        // other tabs only the inherited handling runs.
                        if (getTopTab() == 6)
                            displayInvoice();
                        else if (getTopTab() == 7)
                            displayOrderline();

                        break;
                    }
                }
                break;
            }
            case ActionObject.ACTION_FOLDER :
            {
                super.handleUserAction(action);
                handleFolder(action);
                break;
            }
            default :
            {
                super.handleUserAction(action);
                break;
            }
        }
    }

    @Override
    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new FundPrintTemplate(4);
    }
    private void handleScreenButtons(ActionObject action)
    {
        int screenButtonId = getScreenButtonActionId(action);
        switch(screenButtonId)
        {
            // Buttons 104 and 105 open the selected order line and the selected invoice; any other
            // id is ignored here.
            case 104:
            {
                displayOrderline();
                break;
            }
            case 105:
            {
                displayInvoice();
                break;
            }
        }
    }


    protected void handleFolder(ActionObject action)
    {
        int folder = getFolderActionId(action);
        // Opening the orders folder selects the first row and replays the row-selected action, so the current
        // order follows that row. The invoices folder only selects its first row. An empty list
        // leaves the selection unchanged.
        if (folder == 7)
        {
            if (!isListEmpty("LL"))
            {
                setSelectedIndex("LL", 0);
                if (!isListEmpty("LL"))
                    handleUserAction(new TableRowAction(4));

            }
        }
        else if (folder == 6)
        {
            if (!isListEmpty("Lv"))
            {
                setSelectedIndex("Lv", 0);
            }
        }
    }



    protected void displayOrderline()
    {
        // The index is saved before the child opens so that remapWindow can select the same row
        // again.
        selectedIndex = getSelectedIndex("LL");
        DataList selectedOrder = getSelected("LL");
        if (selectedOrder != null)
        {
            // The row is tagged "wa"="ORDERLINE", and any missing QT or AH is filled from the
            // screen's values before the row goes to the child state.
            setEntryData(selectedOrder,"wa","ORDERLINE");
           if ( missingRequiredEntryData(selectedOrder,"QT") )
                setEntryData(selectedOrder,"QT", getSimpleData("QT") );

           if ( missingRequiredEntryData(selectedOrder,"AH") )
                setEntryData(selectedOrder,"AH", getSimpleData("AH") );

            startChildState( new OrderDisplayCycleSpecificHelperState(selectedOrder,0,0) ); //display orderline record
        }
        else
        {
            // With no row selected, a message is shown and the screen refreshed instead of opening
            // a child; displayInvoice does the same.
            displayExceptionMessage(16311);
            refreshScreen();
        }

    }
    protected void displayInvoice ()
    {
        selectedIndex = getSelectedIndex("Lv");
        final DataList selectedInvoice = getSelected("Lv");
        if (selectedInvoice != null)
        {
            startChildState(new DisplayInvoiceState(selectedInvoice));
        }
        else
        {
            displayExceptionMessage(16311);
            refreshScreen();
        }
    }








    @Override
    protected void updateScreen()
    {
        updateHelpers();
        updateScreenTitle();
    }


    @Override
    public void remapWindow()
    {
        // Picks the follow-up step from the type of the state that just closed.
        final StateObject prevState = getReturnedFromState();

        if (prevState instanceof DisplayInvoiceState)
            setSelectedIndex("Lv",selectedIndex);
        else if (prevState instanceof OrderDisplayCycleSpecificHelperState)
        {
            // After an order line closes, the row is selected again and the row-select action
            // replayed, so the current order follows that row as in handleFolder.
            setSelectedIndex("LL",selectedIndex);
            if (!isListEmpty("LL"))
                    handleUserAction(new TableRowAction(4));
        }
        else if (prevState instanceof DisplaySourceFundState)
        {
            // The button pressed inside DisplaySourceFundState decides the next step; any id not
            // listed leaves the screen as it is.
            switch(((DisplaySourceFundState) prevState).getButtonAction())
            {
                // simple display btn
                case 100:
                {
                    // 100 starts the helper again with its first flag true; preview sets both
                    // flags true.
                    startActionHelper(new DisplaySourceFundState(true,false));
                    break;
                }
                //new search btn
                case NEXT_STEP_ACTION_NEW_SEARCH:
                {
                    // New search is replayed as a NextStepButton action, so it takes the same path
                    // as the screen's own button, including making button 100 usable again.
                    NextStepButton button = new NextStepButton(NEXT_STEP_ACTION_NEW_SEARCH,"");
                    handleUserAction(new NextStepActionObject(button));
                    break;
                }
                    // preview btn
                case NEXT_STEP_ACTION_PREVIEW:
                {
                    startActionHelper(new DisplaySourceFundState(true,true));
                    break;
                }
                // Make more changes btn
                case NEXT_STEP_ACTION_MAKE_MORE_CHANGES:
                {
                    // Saved amounts are put back before the helper starts again with both flags
                    // false.
                    restoreAmounts();
                    startActionHelper(new DisplaySourceFundState(false,false));
                    break;
                }
                 //Close btn
                case 10008:
                {
                    close();
                    break;
                }
            }
        }
    }

    private void restoreAmounts ()
    {
        // Moves wb to AA, wc to AP and wd to AQ, deleting each saved copy; a key that is missing
        // is skipped, so a second call changes nothing.
        if (isSimpleDataPresent("wb"))
        {
            setSimpleData("AA", getSimpleData("wb"));
            deleteSimpleData("wb");
        }
        if (isSimpleDataPresent("wc"))
        {
            setSimpleData("AP", getSimpleData("wc"));
            deleteSimpleData("wc");
        }
        if (isSimpleDataPresent("wd"))
        {
            setSimpleData("AQ", getSimpleData("wd"));
            deleteSimpleData("wd");
        }
    }


    protected void addButtons()
    {
        // The display and new-search buttons exist only when there is no parent state; Close is
        // always added.
        if (getParentState() == null)
        {
            addNextStepWithToolTip(100,"$<display_source_fund_btn:c>","$<display_source_fund_tooltip:c>");
            setNextStepEditable(100,false);
            addNextStepWithToolTip(NEXT_STEP_ACTION_NEW_SEARCH,"$<display_another_fund_btn>","$<start_over_tooltip>");
        }
        addNextStepWithToolTip(10009,"$<nsbutton_close:u>","$<close_tooltip>");
    }

    @Override
    protected void addFolders()
    {
        // Tab 1 ends up on top. Tabs 1 and 2 are given no property name; each other tab is tied to
        // one.
        activeFolderId = 1;
        addTab(1, null);
        addTab(2, null);
        addTab(6,"PROP_FUNDTRANSFER_BUDGET_INVOICES_S");
        addTab(7,"PROP_FUNDTRANSFER_BUDGET_ORDERS_S");
        addTab(3,"PROP_FUNDTRANSFER_BUDGET_COPIES_S");
        addTab(4,"PROP_FUNDTRANSFER_BUDGET_PERFORMANCE_S");
        addTab(5,"PROP_FUNDTRANSFER_BUDGET_FINANCIAL_S");
        addTab(8,"PROP_FUNDTRANSFER_BUDGET_EXT_INFO_S");

        setTopTab(activeFolderId);

    }

    @Override
    protected void addHelpers()
    {
        addActionHelper(2,"0fndbudget","$<fund_all_wfs1_balloon>");
        updateHelpers();
    }

    @Override
    protected void updateHelpers()
    {
        // Helper 2 can be used when the copies, performance and financial properties are all "N",
        // or when "Al" is present and parses above 0. For example, Al "3" enables it whatever the
        // properties are.
        if ( ( (Clib.strEqual(getProperty("PROP_FUNDTRANSFER_BUDGET_COPIES_S"),"N")) && (Clib.strEqual(getProperty("PROP_FUNDTRANSFER_BUDGET_PERFORMANCE_S"),"N")) && (Clib.strEqual(getProperty("PROP_FUNDTRANSFER_BUDGET_FINANCIAL_S"),"N"))
            ) || (!missingRequiredSimpleData("Al") && Ulib.atoi(getSimpleData("Al")) > 0) )
            setHelperEditable(2,true);
        else
            setHelperEditable(2,false);
    }

}
