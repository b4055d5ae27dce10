/*
 * Displays one invoice in a wizard state, loaded either straight from a caller-supplied entry or
 * through the inherited search flow. startState chooses the path. getRecord handles a search
 * result by copying its data, defaulting "ik" to ALL and displaying the invoice. The "L1" lines
 * table then feeds the toolbox, and choosing a line opens a child DisplayInvoicelineState.
 * selectedIndex is shared by startState, row actions and callInvoicelineState, which reads
 * whatever row it last held.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.ArrayList;

public class DisplayInvoiceState extends InvoiceStateObject
{
    // entry passed in by the caller; when set, the invoice is loaded directly from it
    DataList entry = null;

    public DisplayInvoiceState()
    {
        super(3);
    }
    
    public DisplayInvoiceState(int appMode)
    {
        super(appMode);
    }
    
    public DisplayInvoiceState(DataList entry)
    {
        // Delegates to mode 3, the same mode the no-argument constructor uses, before storing the
        // entry.
        this(3);

        this.entry = entry;
    }
    
    protected void startState()
    {
        // With an entry, the inherited search start is skipped. The record is fetched using the
        // entry's "if", "VA" and "ik" values, and a failed fetch closes the state.
        if (entry != null)
        {
            String ih = getEntryData(entry, "if");
            String ial = getEntryData(entry, "VA");
            String ik = getEntryData(entry, "ik");
    
            if (!getInvoiceRecord(ih, ial, ik))
            {
                close();
            }
            else 
            {
                // On a non-empty list the first row is selected and the toolbox is refreshed from
                // it. If the entry also carries "ik" and findInvoicelineIndex succeeds, the line
                // state opens at once.
                if (!isListEmpty("L1"))
                {
                    selectedIndex = 0;
                    setSelectedIndex("L1", selectedIndex);
                    updateInvoicelinesToolbox(getListEntry("L1", selectedIndex));
                    if (!missingRequiredEntryData(entry, "ik") && findInvoicelineIndex(getEntryData(entry, "ik")))
                    {
                        callInvoicelineState();
                    }
                }
            }
        }
        else
        {
            super.startState();
        }
    }

    public String getContext()
    {
        String context = super.getContext();
        // Only a nested state maps its context through InvoiceCommon. A top-level state returns
        // the inherited id unchanged.
        if (getParentState() != null)
        {
            context = InvoiceCommon.getToolContextHelpId(super.getContext());
        }
        return context;
    }

    protected void addHelpers()
    {
        addHelper(8, "PROP_INVOICEDISPLAY_DISPLAY_FUNDS_SUMMARY_HELPER_S");
        addHelper(64, "PROP_INVOICEDISPLAY_SAVE_FUNDS_SUMMARY_HELPER_S");
        addHelper(4, "PROP_INVOICEDISPLAY_DISPLAY_ALL_INVOICELINES_HELPER_S");
    }

    protected void addFolders()
    {
        addFolder(1);
        addFolder(3);
        setTopTab(3);
    }
    
    protected void addButtons()
    {
        // The lookup navigation buttons appear only at top level. The close button is always added
        // and also acts as the dismiss button.
        if (getParentState() == null)
        {
            addNextStep(4, "$<return_to_lookup_btn>");
            addNextStep(3, "$<new_lookup_button>");
        }

        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }
    
    protected InvoiceSearchPanel createSearchPanel()
    {
        SearchPreferences sp = new SearchPreferences(getProperty("PROP_INVOICEDISPLAY_LKUP_RBD"),
                                                     getProperty("PROP_INVOICEDISPLAY_LKUPTYPE_D"),
                                                     getProperty("PROP_INVOICEDISPLAY_LIBR_D"));

        // Each warning is enabled only when its property is exactly "Y". Any other value,
        // including an unset one, leaves it off.
        boolean showAmtWarning = Clib.strEqual(getProperty("PROP_INVOICEDISPLAY_AMT_WARN"), "Y");
        boolean showQtyWarning = Clib.strEqual(getProperty("PROP_INVOICEDISPLAY_QNTY_WARN"), "Y");

        return new InvoiceSearchPanel(sp, new ButtonInfo("$<display_invoice>", "$<display_invoice_mnemonic>", "$<inv_invdisplay_wfsf_flyby>"), showAmtWarning, showQtyWarning);
    }

    protected boolean getRecord(DataList entry)
    {
        copyFromEntry(entry, InvoiceCommon.invoiceDataCodes);
        // default the ik for display of all
        setSimpleData("ik", "ALL");

        // Returns false when displayInvoice fails. On success a nested state also runs the
        // inherited start, which a top-level state skips.
        if (displayInvoice())
        {
            if (getParentState() != null)
            {
                super.startState();
            }
            return true;
        }
        return false;
    }
    
    protected void callInvoicelineState()
    {
        // Opens the line at selectedIndex and passes on this state's helper flag.
        startChildState(new DisplayInvoicelineState(getListEntry("L1", selectedIndex), isHelper()));
    }

    protected Integer[] initializeToolsList()
    {
        ArrayList list = new ArrayList(10);

        // The tools are listed in the order 2, 4, 1.
        list.add(2);
        list.add(4);
        list.add(1);
        return (Integer[])list.toArray(new Integer[list.size()]);
    }
    
    protected String getScreenTitle()
    {
        return "$<display_invoice> ";
    }

    protected void handleTableRowAction(ActionObject action)
    {
        // Row actions count only while folder 3 is the top tab. They are ignored on any other tab.
        if (getTopTab() == 3)
        {
            int id = getTableRowActionId(action);
            if (id == TableRowAction.TABLE_ROW_ACTION_SELECT || id == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
            {
                selectedIndex = getSelectedIndex("L1");
                DataList entry = getSelected("L1");
                if (entry != null)
                {
                    updateInvoicelinesToolbox(entry);
                }

                // A selected row only refreshes the toolbox. A double-clicked row also opens the selected line.
                if (id == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                {
                    startChildState(new DisplayInvoicelineState(entry,isHelper()));
                }
            }
        }
    }
}
