/*
 * Runs one of three lookups chosen by recordType (order, title or vendor), each of which loads
 * keys from the record into simple data and sends a command. startState then adds folders and
 * buttons, draws the screen and preselects the first row of the top tab. It may also fire the
 * invoice next step itself when skipHitlist finds exactly one hit. handleUserAction dispatches
 * folder changes, the order-line screen button, next steps and table row actions. For order and
 * title lookups, picking a different LL row reloads the Lv invoice lines for that order line. The
 * two remembered indexes let remapWindow restore both selections. The caller reads the outcome
 * after close through isInvoice, isNewSearch and getSelectedEntry.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.ChildHitlistScreen;

import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;

import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.ButtonActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
* Looks up order lines and their invoice lines for an order or a title,
* or the invoices of a vendor, and lets the user pick one.
* On close it reports whether an invoice was chosen or a new lookup was requested.
*/
public class ChildHitlistState extends StateObject
{
    /**
     * Matched against recordType in startState, addFolders, skipHitlist and handleTableRowAction;
     * any other value makes startState close at once, because ok stays false.
     */
    public static final int ORDER = 1;
    public static final int TITLE = 2;
    public static final int VENDOR=3;

    /**
     * Screen button id handled in handleUserAction to open the selected LL entry;
     * handleTableRowAction also builds one on a double-click of an order line.
     */
    public static final int DISPORDLINE_IBTN = 1;
    
    /**
     * Next step ids; 1 and 3 are the ids given to addNextStep in addButtons, and handleNextStep
     * switches on them.
     */
    private static final int NEXT_STEP_ACTION_INVOICE = 1;
    private static final int NEXT_STEP_ACTION_INVOICELINE = 2;
    private static final int NEXT_STEP_ACTION_NEW_SEARCH = 3;
    
    /**
     * Picks the label of next step 1 in addButtons; only 2, 3, 4, 5, 6 and 8 add that step at all.
     */
    private int action;
    private IRecordSetElement record;
    private int recordType;
    /**
     * -1 means no order line has been loaded yet, so the first selection, even of row 0, differs
     * from it and triggers the Lv reload.
     */
    private int previousOrderlineIndex = -1;
    /**
     * Set only when the same order line is selected again; remapWindow restores it on tab 4.
     */
    private int invoicelineIndex=-1;
    /**
     * Set just before close by the new lookup step; read by the caller through isNewSearch.
     */
    private boolean bNewSearch = false;
    /**
     * Set just before close once an Lv entry has been taken into selectedEntry.
     */
    private boolean bInvoice = false;
    private boolean bInvoiceline = false;
    private DataList selectedEntry;
    /**
     * When true, a single hit is still selected but the screen stays open instead of auto-running
     * the invoice step.
     */
    private boolean ignoreSkipHitlist = false;

    public ChildHitlistState (int action, IRecordSetElement iRec, int type, boolean bypass)
    {
        super();
        this.action = action;
        this.record = iRec;
        this.recordType = type;
        ignoreSkipHitlist = bypass;
    }
    
    public boolean isNewSearch ()
    {
        return bNewSearch;
    }
    
    public DataList getSelectedEntry ()
    {
        return selectedEntry;
    }
    
    public int getRecordType ()
    {
        return this.recordType;
    }
    
    public boolean isInvoice()
    {
        return bInvoice;
    }
    
    public boolean isInvoiceline()
    {
        return bInvoiceline;
    }
    
    protected void startState()
    {
        boolean ok=false;
        // Sets ok from the lookup that matches recordType; ok stays false for any other
        // recordType.
        switch (recordType)
        {
            case (ORDER):
                setScreenTitle("$<list_of_ord_inv_lines_found_on_lookup>");
                ok = getOrderlinesForOrder();
                break;
            case (TITLE):
                setScreenTitle("$<list_of_ord_inv_lines_found_on_lookup>");
                ok = getOrderlinesForTitle();
                break;
            case (VENDOR):
                setScreenTitle("$<list_of_invoices_found_on_lookup>");
                ok = getInvoicesForVendor();
                break;
        }
        
        if (ok)
        {
            addFolders();
            addButtons();
            drawScreen (new ChildHitlistScreen (recordType), true);
            //Preselect the first entry of the top tab
            switch (getTopTab())
            {
                // Tab 4 is the order and title tab: selecting LL row 0 and routing a row action
                // through handleUserAction lets handleTableRowAction load Lv for that order line
                // before skipHitlist counts it.
                case (4):
                    setSelectedIndex ("LL", 0);
                    handleUserAction (new TableRowAction(4));
                    break;
                // Tab 6 belongs to vendor lookups, where Lv was already filled by the lookup, so
                // only the selection is needed.
                case (6):
                    setSelectedIndex ("Lv", 0);
                    break;
            }
            // Checked after the preselection, because for order and title lookups the Lv size it
            // tests is produced by that preselection.
            if (skipHitlist())
            {
                //Pretend that the user has clicked the default button
                //When they are going to the invoice record
                NextStepButton iBtn = new NextStepButton(NEXT_STEP_ACTION_INVOICE, "");
                // Goes through handleNextStep, which takes the selected Lv entry, sets bInvoice
                // and closes.
                handleUserAction (new NextStepActionObject(iBtn));
            }
        }
        else
        {
            // A failed lookup closes without drawing, leaving both bInvoice and bNewSearch false
            // for the caller.
            close();
        }
    }
    
    private boolean getOrderlinesForOrder ()
    {
        // Keys come from the record handed to the constructor; SA is forced to ALL before fk is
        // sent.
        setSimpleData ("QA", record.getField("QA"));
        setSimpleData("AH", record.getField("AH"));
        setSimpleData("VA", record.getField("VA"));
        setSimpleData("QH", record.getField("QH"));
        setSimpleData("SA","ALL");
        
        removeList ("Ln");
        setSimpleData ("de", "Y");
        setSimpleData ("df", "Y");
        setSimpleData ("dg", "Y");
        setSimpleData ("dh", "Y");
        setSimpleData ("dj", "Y");
        int code = sendCommand ("fk");
        
        //Only position on the single item returned
        if (code == 0)
        {
            // When QO is 1, LL is rebuilt as a single entry filled from current simple data by the
            // codes in the string, so the table holds exactly the one returned item.
            int dQO = Ulib.atoi(getSimpleData ("QO"));
        	if (dQO == 1)
        	{
            	removeList ("LL");
            	createList ("LL");
            	DataList entry = createListEntry ("LL", FIRST);
            	// createListEntry can give null, in which case LL stays empty.
            	if(entry != null) copyToEntry (entry, "SASWSkStSuSg");
        	}
        }
        return (code == 0);
    }
    
    private boolean getOrderlinesForTitle ()
    {
        setSimpleData ("QT", "ALL");
        setSimpleData ("DD", "N");
        setSimpleData ("DE", "N");
        setSimpleData ("DF", "N");
        setSimpleData ("DG", "Y");
        setSimpleData ("DP", "Y");
        setSimpleData ("Dn", "N");
        setSimpleData ("dq", "Y");
        int code = sendCommand ("zA");
        
        //Only position on one item if single item returned
        if (code == 0 && !Clib.strEqual(getCurrentResponseCode(),"kW"))
        {
            removeList ("lD");
            createList ("lD");
            
            DataList entry = createListEntry ("lD", FIRST);
            // Keys the lD entry on NQ when it is present, otherwise on IQ.
            if (!missingRequiredSimpleData("NQ"))
            {
                setEntryData( entry, "ox", "one_item_id");
                setEntryData( entry, "p0", getSimpleData("NQ"));
            }
            else
            {
            	setEntryData( entry, "ox", "one_callnum");
            	setEntryData( entry, "p0", getSimpleData("IQ"));
            }
            
            //Position right onto results
            setSimpleData ("oa", ""); //send blank so that we don't use a previous value
            setSimpleData ("ob", "dsptitleord");
            setSimpleData ("o6", "Y");
            
            // Sends go with the lD list; only on success is dS set and ec sent, and the code of
            // the last command sent decides the result.
            code = sendListCommand ("go", "lD", true);
            if (code == 0)
            {
                setSimpleData ("dS", "dsptitleord");
                code = sendCommand ("ec");
            }
        }
        // For example, zA returning 0 but go failing gives false here, and startState then closes.
        return (code == 0);
    }
    
    private boolean getInvoicesForVendor ()
    {
        setSimpleData ("VA", record.getField("VA"));
        setSimpleData ("VL", record.getField("VL"));
        setSimpleData ("Al", record.getField("Al"));
        setSimpleData ("VZ", record.getField("VZ"));
        setSimpleData ("if", "ALL");
        setSimpleData ("ik", "ALL");
        setSimpleData ("dg", "Y");
        setSimpleData ("dh", "Y");
        setSimpleData ("df", "Y");
        
        int code = sendCommand ("DE");
        // The dialog title is the wizard title plus " : " plus the error key, or the error key
        // alone when the wizard title is null or empty.
        if (code != 0)
        {
            String sWTitle = getWizardTitle();
            StringBuffer title = new StringBuffer((sWTitle != null) ? sWTitle : "");
            if (title.length() > 0) title.append(" : ");
            title.append("$<error:u>");
            BuiltinDialog.displayExceptionMessage(parentWindow, title.toString(), code);
        }
        else if (!Clib.strEqual(getCurrentResponseCode(),"LE") && !missingRequiredSimpleData ("if"))
        {
            createList ("Lv");
            
            DataList entry = createListEntry ("Lv", FIRST);
            copyToEntry (entry, "ifVAibiiiGid");
        }
        return (code == 0);
    }
    
    protected void addFolders ()
    {
        // Order and title lookups get tab 4; vendor lookups get tabs 5 and 6, matching the tabs
        // startState preselects on.
        if (recordType != VENDOR)
        {
            addFolder (4, InvoiceCommon.getFolderName(4));
        }
        else
        {
            addFolder (5, InvoiceCommon.getFolderName(5));
            addFolder (6, InvoiceCommon.getFolderName(6));
        }
    }

    protected void addButtons()
    {
        switch (action)
        {
            case (3):
                addNextStep (1, "$<display_invoice_btn>");
                break;
            case (4):
                addNextStep (1, "$<modify_invoice_btn>");
                break;
            case (2):
                addNextStep (1, "$<delete_invoice_btn>");
                break;
            case (5):
                addNextStep (1, "$<pay_invoice_btn>");
                break;
            case (6):
                addNextStep (1, "$<reverse_pay_invoice_btn>");
                break;
            case (8):
                addNextStep (1, "$<add_invoicelines_btn>");
                break;
        }
        // Added for every action value; 3 sets bNewSearch and 10009 just closes, both in
        // handleNextStep.
        addNextStep (3, "$<new_lookup_button>");
        addNextStep (10009, "$<nsbutton_cancel:u>");
    }
    
    /**
     * On tabs 4 and 6, step 1 is enabled only while an Lv row is selected; on tab 5 it is always
     * disabled, because bEditable stays false.
     */
    private void updateButtons ()
    {
        boolean bEditable = false;
        switch (getTopTab())
        {
            case (4):
                bEditable = getSelected ("Lv") != null;
                setNextStepEditable (1, bEditable);
                if (recordType != VENDOR)
                    setNextStepEditable (2, bEditable);
                break;
            case (5):
                setNextStepEditable (1, bEditable);
                break;
            case (6):
                bEditable = getSelected ("Lv") != null;
                setNextStepEditable (1, bEditable);
                break;
        }
    }
    
    /**
     * Order and title need one LL row and one Lv row; for example, 1 order line with 2 invoice
     * lines is not skipped.
     */
    private boolean skipHitlist ()
    {
        //If one invoiceline is returned return invoicelines screen
        boolean skip = false;
        switch (recordType)
        {
            case (VENDOR):
                if (getListSize ("Lv") == 1)
                    skip = true;
                break;
            case (ORDER):
            case (TITLE):
                //THE ONLY TIME WE CAN SKIP THE HIT LIST
                //IS IF THERE IS 1 ORDER LINE
                //AND 1 INVOICE LINE
                if (getListSize("LL") == 1 && getListSize ("Lv") == 1)
                    skip = true;
                break;
        }
        
        // The single Lv row is selected even when bypassed; with the bypass the screen stays, so
        // updateButtons enables step 1 for it.
        if (skip)
        {
            setSelectedIndex ("Lv", 0);
            if (ignoreSkipHitlist) updateButtons();
        }
            
        // True only for a single hit without the bypass.
        return skip && !ignoreSkipHitlist;
    }
    
    private void handleNextStep (ActionObject action)
    {
        switch (getNextStepActionId(action))
        {
            case (NEXT_STEP_ACTION_INVOICE):
                // With an empty Lv the step does nothing and the screen stays open.
                if (!isListEmpty ("Lv"))
                {
                    selectedEntry = getSelected ("Lv");
                    // No selection shows an error and keeps the screen open, so bInvoice stays
                    // false.
                    if (selectedEntry == null)
                    {
                        displayErrorMessage ("$<please_select>");
                        break;
                    }
                    bInvoice = true;

                    // Copies VA and QT onto the chosen entry when present, so the caller receives
                    // them with it.
                    if (!missingRequiredSimpleData("VA"))
                        setEntryData (selectedEntry, "VA", getSimpleData("VA"));
                    if (!missingRequiredSimpleData("QT"))
                        setEntryData (selectedEntry, "QT", getSimpleData("QT"));

                    //Complete key fields set so return to Invoiceline details
                    close();
                }
                break;
            case (NEXT_STEP_ACTION_NEW_SEARCH):
                bNewSearch = true;
                close();
                break;
            // Cancel closes with every flag unchanged, so the caller sees neither an invoice nor a
            // new search.
            case (10009):
                close();
                break;
        }
    }
    
    /**
     * For vendor lookups, only a double-clicked row does anything: it acts as the invoice button. For
     * order and title lookups, a double-click first opens the selected order line and then falls through
     * to the order-line handling below.
     */
    private void handleTableRowAction (ActionObject action)
    {
        int actionID = getTableRowActionId(action);
        if (actionID == TableRowAction.TABLE_ROW_ACTION_SELECT || actionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
        {
            if (recordType == VENDOR)
            {
                //THIS IS INVOICELINE ACTION
                if (actionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                {
                    NextStepButton iBtn = new NextStepButton(NEXT_STEP_ACTION_INVOICE, "");
                    handleUserAction (new NextStepActionObject(iBtn));
                }
            }
            else
            {
                if (actionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                {
                    ScreenButton bBtn = new ScreenButton(DISPORDLINE_IBTN, "");
                    handleUserAction ( new ButtonActionObject (bBtn));
                }
                //THIS IS ORDERLINE ACTION
                int index = getSelectedIndex("LL");
                DataList olEntry = getListEntry ("LL", index);
                // Cleared first so remapWindow never restores an invoice line that belongs to a
                // different order line.
                invoicelineIndex = -1;
                if (index != previousOrderlineIndex)
                {
                    previousOrderlineIndex = index;
                    // Lv is cleared before fB, so a failed command leaves an empty table rather
                    // than the previous order line's invoice lines.
                    removeList ("Lv");
                    if (olEntry != null)
                    {
                        copyFromEntry (olEntry, "_ALL");
                        setSimpleData ("ds", "Y");
                        int code = sendCommand ("fB");
                        if (code != 0)
                        {
                            displayExceptionMessage (code);
                        }
                    }
                    // The cast holds because startState draws a ChildHitlistScreen before any row
                    // action can arrive.
                    refreshTable (((ChildHitlistScreen)currentScreen).getInvoicelines(),
                                              "Lv");
                }
                else
                {
                    // Same order line as before, so the action is taken as one on the invoice line
                    // table: a double-click runs the invoice step, a select only updates buttons.
                    invoicelineIndex = getSelectedIndex("Lv");
                	if (actionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
                    {
                        NextStepButton iBtn = new NextStepButton(NEXT_STEP_ACTION_INVOICE, "");
                        handleUserAction (new NextStepActionObject(iBtn));
                    }
                    else
                	    updateButtons();
                }
            }
        }
    }
    
    protected void handleUserAction (ActionObject action)
    {
        switch (getActionType(action))
        {
            case (9):
                changeFolder (getFolderActionId(action));
                // Entering tab 6 selects its first invoice when there is one, so updateButtons can
                // enable step 1 right away.
                if (getTopTab() == 6)
                {
                    if (!isListEmpty ("Lv"))
                        setSelectedIndex ("Lv", 0);
                }
                updateButtons();
                break;
            case (6):
                switch (getScreenButtonActionId(action))
                {
                    case (DISPORDLINE_IBTN):
                        DataList entry = getSelected ("LL");
                        if (entry != null)
                        {
                            // Copies QA, QT and AH into the entry before the child state is
                            // started with it.
                            setEntryData(entry, "QA", getSimpleData("QA"));
                            setEntryData(entry, "QT", getSimpleData("QT"));
                            setEntryData(entry, "AH", getSimpleData("AH"));

                            //Go to order line
                            startChildState(new OrderDisplayCycleSpecificHelperState(entry, 0, 0));
                        }
                        break;
                }
                break;
            case (5):
                handleNextStep(action);
                break;
            case (10):
                handleTableRowAction (action);
                break;
        }
    }
    
    /**
     * Restores both selections on tab 4 from the remembered indexes after the window is remapped.
     */
    public void remapWindow ()
    {
        super.remapWindow();
        if (getTopTab() == 4)
        {
            setSelectedIndex ("LL", previousOrderlineIndex);
            setSelectedIndex ("Lv", invoicelineIndex);
        }
    }
}
