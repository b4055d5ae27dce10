package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceErrorListScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

/**
 * This class is the state for the Delete Invoice tool.
 */
public class DeleteInvoiceState extends InvoiceStateObject{
    
    /** Data that is kept from one invoice to another.*/
    private final static String[] retainDataCodes = {"P1","P2"};
    
    /** Flag showing that we should remove the invoice. */
    private boolean removeInvoice = false;
    

    /** Constructor.*/
    public DeleteInvoiceState() {
    	
    	// The no-argument form starts the state at step 2.
    	super(2);
    	
    }

    /** Constructor with a given step number.
     * @param stepNumber - the step number passed to the parent state.
     */
    public DeleteInvoiceState(int stepNumber) {
    
        super(stepNumber);
        
    }

    /**
     * Can be overridden to perform processing at the start of the project.
     * By default, checks for tax fund
     */
    protected void startState() {
        
        // The P2 default is set only when auto tax calculation is exactly "Y" and the default tax
        // fund is non-empty. P2 is in retainDataCodes, so clearDataSpace keeps it from one invoice
        // to the next.
        super.startState();
        
        // check for auto taxes
        String auto_taxcalc = getProperty("PROP_ACQSESSION_AUTO_TAXCALC");
        
        if (Clib.strEqual(auto_taxcalc, "Y"))
        {
            // load default tax fund
            String tax_fund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
            
            if ((tax_fund != null) && (tax_fund.length() > 0))
            {
                
                // display tax fund (default)
                setSimpleData("P2", tax_fund);
            
            }
        
        }
        
    }

    /**
     * Can be overridden to add any required helpers (either tools or subroutines).
     */
    protected void addHelpers() {
        
    }

    /**
     * Can be overridden to add any required folders.
     */
    protected void addFolders() {

        addFolder(1);
        addFolder(3);

        // Tab 3 starts on top, and handleTableRowAction ignores row actions unless tab 3 is on
        // top.
        setTopTab(3);

    }

    /**
     * Can be overridden to override any default buttons.
     */
    protected void addButtons() {
        
        // Button 10007 is the remove action handled in handleUserAction. getRecord enables it only
        // for an unlocked invoice, and removeInvoice disables it once the invoice is gone.
        addNextStep(10007, "$<delete_selected_lines>");
        addNextStep(4,     "$<return_to_lookup_btn>");
        addNextStep(3,     "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");

        // Button 10009 is both the Close button and the dismiss button.
        setDismissButton(10009);

    }
    
    /** 
     * Returns the search panel that is preferred by this workflow.
     * @return searchPanel - the search panel, a subclass of {@link InvoiceSearchPanel}
     */
    protected InvoiceSearchPanel createSearchPanel() {
    
        // Create search panel
        SearchPreferences lookupPreferences = new SearchPreferences(
            getProperty("PROP_INVOICEDELETE_LKUP_RBD"),
            getProperty("PROP_INVOICEDELETE_LKUPTYPE_D"),
            getProperty("PROP_INVOICEDELETE_LIBR_D"));
        
        // Determine whether to warn user
        boolean amountWarning = 
            Clib.strEqual(getProperty("PROP_INVOICEDELETE_AMT_WARN"), "Y");
        // Each warning is on only when its property is exactly "Y". Any other value leaves that
        // warning off.
        boolean quantityWarning = 
            Clib.strEqual(getProperty("PROP_INVOICEDELETE_QNTY_WARN"), "Y");

        return new InvoiceSearchPanel(lookupPreferences, 
            new ButtonInfo("$<delete_invoice_cs>", 
                "$<delete_invoice_mnemonic>",
                "$<delete_invoice_wfsf_flyby>"),
            amountWarning, quantityWarning);

    }
    
    /**
     * Handles the checkbox action on the table row.
     * @param tableRowAction to hold the action to be Handled.
     */
    protected void handleTableRowAction(ActionObject tableRowAction) {

        if (getTopTab() == 3) {

            int tableRowId = getTableRowActionId(tableRowAction);

            // Selected and double-clicked rows both refresh the line toolbox. Only a double-click also opens the line
            // dialog.
            if ((tableRowId == TableRowAction.TABLE_ROW_ACTION_SELECT) || (tableRowId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)) {

                // we want to get the selected index as well, incase the action was checking/unchecking
                selectedIndex = getSelectedIndex("L1");

                // get the selected invoice line
                DataList stateInput = getSelected("L1");

                // selectedIndex is refreshed above, before this point, so callInvoicelineState
                // later opens the row that was just acted on.
                if (stateInput != null) {

                    updateInvoicelinesToolbox(stateInput);

                }

                if (tableRowId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED) {     
                    startChildState(new DeleteInvoicelineState(stateInput, isHelper()));
                }
            }
        }
    }
  

    /**
     * Handles user actions, either buttons or actions on the table.
     * @param stepAction 
     *          to hold the action received.
     */
    public void handleUserAction(ActionObject stepAction) {

        // The parent handling runs first. The cases below only add behavior for this tool.
        super.handleUserAction(stepAction);

        // Determines the type of action
        switch (getActionType(stepAction)) {

            case ActionObject.ACTION_NEXT_STEP_BUTTON:

                switch (getNextStepActionId(stepAction)) {
                
                    case 10007:
                     
                        onRemove();
                
                        // A removal refreshes the row checkboxes with the column action. A
                        // transparent button refreshes them without it.
                        updateTableRowCheckbox(true);
                        break;
                        
                    default:

                }

                break;

            case ActionObject.ACTION_TRANSPARENT:

                handleTransparentButtons(stepAction);

                // The screen is redrawn before the checkboxes are updated, so the updated marks
                // land on the redrawn table.
                refreshScreen();

                updateTableRowCheckbox(false);
                
                break;

            default:
        }
    }
    
    /**
     * This method should be overwritten to handle transparent buttons.
     *
     * @param buttonAction containing the action
     */
    protected void handleTransparentButtons(ActionObject buttonAction) {

        // get the screen data
        fetchScreenData();
        
        // Any action that is not a TransparencyActionObject leaves the name empty, so it never
        // matches "wx".
        String buttonName = "";
        
        if (buttonAction instanceof TransparencyActionObject) {
            buttonName = ((TransparencyActionObject)buttonAction).getActionDatacode();
        }

        // The select-all box applies only when L1 has entries. A "Y" marks every entry; any other
        // value unmarks them all.
        if ((Clib.strEqual(buttonName, "wx")) && (!isListEmpty("L1"))) {
            if (Clib.strEqual(getSimpleData("wx"), "Y")) {

                markListEntries("L1", new SelectAllEntries());

            } else {

                markListEntries("L1", new UnselectAllEntries());

            }
        }
    }

    /**
     * Remove the line items selected done by the user.  
     * If the user has selected all line items then we will
     * remove the invoice instead.
     */
    private void onRemove() {
        
        // The flag is checked first. When getRecord has already put the tool in whole-invoice
        // mode, the line list is not inspected.
        if (removeInvoice) 
        {
            removeInvoice();
        } 
        else if (allInvoiceLinesSelected()) 
        {
            // If none or all invoice lines selected-
            // then delete the invoice.    
            removeInvoice();
        }
        else 
        {
            // send the FF command for each line item
            removeSelectedLineItems();
        }
    
    }

    /**
     * This method accesses the data which is entered by user and checks for
     * right data and sends them to subroutine that gets the record(s) for that
     * data entered.
     * 
     * @param invoicePanel
     *            contains the entered data
     */ 
    protected boolean getRecord(DataList invoicePanel) {
        
        // Each lookup clears whole-invoice mode, so an earlier invoice's mode does not carry over.
        removeInvoice = false;
        
        boolean success = false;

        // load the data into the top of the screen
        // this is for data codes that can have multiple entries
        copyFromEntry(invoicePanel, InvoiceCommon.invoiceDataCodes);
        
        // mark all fields
        setSimpleData("ik", "ALL");
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dh", "Y");
        setSimpleData("de", "Y");
        
        // ensure required data present (library is normally encoded)
        if (missingRequiredSimpleData("if")) {
            
            // do nothing ...
        
        } else {
        
            // and send the command
            int errorCode = sendCommand("DE");
                        
            // Code 0 means the line items were loaded. Line removal is allowed only when the
            // invoice is not locked.
            if ( (errorCode == 0)) {
                
                // see if locked
                if (isLocked()) {
                    setNextStepEditable(10007, false);
                } else {
                    setNextStepEditable(10007, true);
                }
                        
                // set default button
                setDefaultButton(10007);
                        
                success = true;
                
                // initialize entries to remove to the human readable string describing the remove record entry
                markToInvoiceline = new HashMap();
                
            } else if ( (errorCode == 548) || (errorCode == 593)) {

                // W548 - Multiple invoices found; E593 - Only invoice summary data entered
                // mark all entries if it is not alrady marked
                setSimpleData("ik", "ALL");
                
                // we should have everything necessary to sent command to remove entire invoice
                if (sendRemoveInvoicePartA()) 
                {   
                    // user will be asked if sure and then remove invoice from fund
                    removeInvoice = true;

                    // clear just the invoice number
                    clearSimpleData("ik");
                    
                    // In whole-invoice mode the lookup counts as successful only if the FE
                    // pre-check passed. ik was cleared just above, and removeInvoice sets it back
                    // to "ALL" before sending FF.
                    success = true;
                }
          
            } else {
       
                // Any other code is reported here, and getRecord returns false.
                handleStandardError(errorCode);
            }
        }

        return success;
    }
 
    /**
     * Returns the list of tools that is preferred by this workflow.
     *
     * @return toolsList - the list of tool ids
     */
    protected Integer[] initializeToolsList() {
        
        Integer[]  maintenanceTools = new Integer[5];
        
        maintenanceTools[0] = new Integer(32);
        maintenanceTools[1] = new Integer(1024);
        maintenanceTools[2] = new Integer(2);
        maintenanceTools[3] = new Integer(4);
        maintenanceTools[4] = new Integer(1);
        
        return maintenanceTools;
        
    }
    
    /**
     * Returns the title of the screen preffered by this workflow
     * @return screenTitle - the title
     */
    protected String getScreenTitle(){
        
        return "$<P518:3u>";
        
    }

    /**
     * Receives the informatiob from Tables and passes it to the InvoicelineState
     *
     */
    protected void callInvoicelineState() {
        
        // selectedIndex was set by the last table row action, so this opens that row.
        startChildState(new DeleteInvoicelineState(getListEntry("L1", selectedIndex), isHelper()));
    
    }
        
    /**
     * Updates the checkbox column of the table rows.
     */
    protected void refreshTableSelectColumnInfo(boolean useColumnAction) {
        
        updateTableRowCheckbox(useColumnAction);
   
    }
    
    /**
     * Sends the FE command which performs a subset of the edits done by the FF
     * command to ensure invoice can be removed.
     * @return boolean to show if command was sent successfully
     */
    protected boolean sendRemoveInvoicePartA() {
        
        // FE errors are reported here, so callers only need to test the returned boolean.
        int errorCode = 0;
        boolean success = false;
            
        // send FE command to see if invoice is unpostable
        errorCode = sendCommand("FE");
            
        if (errorCode == 0) {
                
            // successful
            success = true;
                
        } else {
                
            // can't process - display standard error
            handleStandardError(errorCode);
        }
            
        return success;
        
    }
    
    /**
     * Sends the FF command to permanently remove selected line items set in
     * the data space.
     * @return boolean to show if command was sent successfully
     */
    protected boolean sendRemoveInvoicePartB() {
        
        // FF errors are not reported here. removeSelectedLineItems collects its failures in l6
        // together with the MA reply.
        int errorCode = 0;
        boolean success = false;
        
        // send FF command 
        errorCode = sendCommand("FF");
            
        if (errorCode == 0){    
                
            // successful
            success = true;
            
            // we could have removed last line in invoice and therefore invoice would not exist
            if (isSimpleDataPresent("MA") && Clib.strEqual("$(582)", getSimpleData("MA"))) {
                CurrentAPI.updateCurrentInvoice(null, null, null, null);
            }
                          
    
        } 
            
        return success;
        
    }
     
    /**
     * Determines if all invoice lines were selected by the user
     * Invoice is not included in the count.  If there are no line items
     * on the invoice (just the invoice), this will also return true.
     * @return boolean to show if all invoice lines are marked.
     */    
    private boolean allInvoiceLinesSelected() {
        
        // The flag starts true, so an empty L1 counts as all selected and the whole invoice gets
        // removed. An entry without wa counts as unmarked.
        boolean allMarked = true;
        
        int input_cnt;
        int input_num;
        
        if (!isListEmpty("L1")) {
            
            input_cnt = getListSize("L1");

            for (input_num = 0; input_num < input_cnt; input_num ++) {

                DataList detail = getListEntry("L1", input_num);

                // make sure all required data exists to delete
                if (missingRequiredEntryData(detail, "wa")) {
                    
                    allMarked = false;
                
                } else {
                
                    if (!Clib.strEqual(getEntryData(detail, "wa"), "Y")) {
                        allMarked = false;
                    }
                }
            }
        }
        
        if (allMarked) {
            // This sets whole-invoice mode as a side effect. If the user then declines,
            // removeInvoice clears the flag again.
            removeInvoice = true;
        }
        
        return allMarked;
    }
    
    /**
     * Remove the invoice line items that have been selected by the user.
     * @return boolean to show if any entries were removed.
     */
    private boolean removeSelectedLineItems() {

        boolean success;
        
        DataList invoicePanel;
        DataList removePanel;

        String nextStepAction;

        int input_cnt;
        int input_num;

        int entriesRemovedCount;
        int unremovableEntriesCount;

        success = false;

        String removeLineItemsMessage = "$<remove_selected_line_items_qstn>";
        nextStepAction = displayYesNoMessage(removeLineItemsMessage);
            
        // make sure the user said yes
        if (Clib.strEqual(nextStepAction, "$<yes:u>") && !isListEmpty("L1")) {
            
            // Create and initialize panel to keep track of line items that could not be removed
            removeList("l6");
            // l6 is dropped and rebuilt so failures from an earlier run never mix with this one.
            createList("l6");
            
            input_cnt = getListSize("L1");

            entriesRemovedCount = 0;
            unremovableEntriesCount = 0;

            // Remove the selected line items
            for (input_num = 0; input_num < input_cnt; input_num ++) {

                invoicePanel = getListEntry("L1", input_num);

                if (invoicePanel != null) {

                    // Lines that are unchecked or have no ik are skipped. They are counted neither
                    // as removed nor as unremovable.
                    if (lineItemRemovable(invoicePanel)) {

                        // Send the Delete invoice command.
                        setSimpleData("ik", getEntryData(invoicePanel, "ik"));
                        
                        // ik is set to this line's key before FF is sent, so FF acts on one line
                        // at a time.
                        if (sendRemoveInvoicePartB()) {

                            // Remove line item from lineItems list
                            removeEntry("L1", input_num);
                            
                            success = true;
                            entriesRemovedCount ++;
                            // Removing an entry shifts the later ones down by one. For example,
                            // with 3 entries and index 0 removed, the old index 1 becomes 0,
                            // input_num goes to -1 and then back to 0 on the next pass, and
                            // input_cnt drops to 2. Without this step a line would be skipped.
                            input_num --;
                            input_cnt --;
                            
                        } else {
                          
                            // Add to list of invoice lines that could not be removed
                            unremovableEntriesCount ++;
                            removePanel = null;
                            
                            // Failed lines are inserted FIRST, so l6 lists them in reverse order.
                            // MA holds the reply of the FF that failed.
                            removePanel = createListEntry("l6", FIRST);

                            if (removePanel != null) {

                                setEntryData(removePanel, "ik", getSimpleData("ik"));
                                setEntryData(removePanel, "IB", getEntryData(invoicePanel, "IB"));
                                setEntryData(removePanel, "ip", getEntryData(invoicePanel, "ip"));
                                setEntryData(removePanel, "AH", getEntryData(invoicePanel, "AH"));
                                setEntryData(removePanel, "MA", getSimpleData("MA"));
                                       
                            }
                           
                        }
                       
                    }

                }

            }

            // success means at least one line was removed. The summary line for lines not removed
            // is added only when some line failed.
            if (success) {
                 
                // Display number of invoice lines removed to user
                DataList resultsPanel = null;
                String numberOfInvoiceLinesRemovedLabel = "$<number_of_invoice_lines_removed>";
                String numberOfInvoiceLinesNotRemovedLabel = "$<number_of_invoice_lines_not_removed>";
                
                StringBuffer infosButtonName = new StringBuffer(numberOfInvoiceLinesRemovedLabel);
                    
                infosButtonName.append(": ");
                infosButtonName.append(Ulib.itoa(entriesRemovedCount));  
                infosButtonName.append("\n");   

                // See if there are any invoice lines that were unremovable
                if (unremovableEntriesCount != 0) { 
                
                    // If so, display number to user as well
                    infosButtonName.append(numberOfInvoiceLinesNotRemovedLabel);
                    infosButtonName.append(": ");
                    infosButtonName.append(Ulib.itoa(unremovableEntriesCount));

                    String numberTitle = "$<delete_invoice_cs>";
                    displayMessage(numberTitle, infosButtonName.toString());  
                    
                    // Check if there are any records in the panel
                    if (!isListEmpty("l6")) {
                        
                        // Display the unremovable invoice lines to user
                        displayInvoiceErrorMessage();
                
                        resultsPanel = null;
                            
                        // Remove the errors
                        removeList("l6");     
                    }

                } else {
                
                    // Remove the error panel if it has no records.
                    if (isListEmpty("l6")) {
                        removeList("l6");
                    }
                       
                    String numberTitle = "$<delete_invoice_cs>";
                    displayMessage(numberTitle, infosButtonName.toString());  
                
                }

                // redraw line item table
                refreshInvoiceInfo(true);

                refreshScreen();
                
                // Button 10007 stays the default, so more lines can be removed from the redrawn
                // table.
                setDefaultButton(10007);

            } else {
            
                // inform the user that no invoice lines have been removed
                String noItemsRemovedLabel = "$<no_invoice_lines_removed>"; 
                
                displayErrorMessage(noItemsRemovedLabel);
            
                // When nothing was removed, any failures are still shown before l6 is dropped.
                if (isListEmpty("l6")) {
                    
                    // Remove the error panel
                    removeList("l6");
                    
                } else {
               
                    // Display the unremovable invoice lines to user
                    displayInvoiceErrorMessage();
            
                    // Remove the list panel.
                    removeList("l6");
                
                }

            }
            
        }

        return success;
        
    }
    
    /**
     * Remove the Invoice that was entered by the user.
     * 
     * @return boolean true if the invoice is still marked for removal,
     * false otherwise.
     */
    protected boolean removeInvoice() {

        String nextStepAction;
        String invoiceTitle;

        StringBuffer invoiceNumber;
        
        String deleteInvoiceQuestionLabel = "$<delete_invoice_qstn>";
        nextStepAction = displayYesNoMessage(deleteInvoiceQuestionLabel);        
        
        // check if user said yes to delete invoice - if not break out and don't do anything
        if (Clib.strEqual(nextStepAction, "$<yes:u>")) {
            
            // set data space
            setSimpleData("ik", "ALL");
    
            // Setting ik to "ALL" makes this FF remove the whole invoice rather than a single
            // line.
            if (sendRemoveInvoicePartB()) {
                
                invoiceNumber = new StringBuffer("$<the_following_invoice_has_been_deleted>");
                invoiceNumber.append("\n");
    
                // Display invoice number
                invoiceTitle = "$<P518:3u>";
                invoiceNumber.append(invoiceTitle);
                invoiceNumber.append(getSimpleData("if"));
                
                if (!missingRequiredSimpleData("VA")) {
                
                    invoiceTitle = "$<P1240_cs:3u>";
   
                    invoiceNumber.append("    ");
                    invoiceNumber.append(invoiceTitle);
                    
                    // Display vendors name
                    invoiceNumber.append(getSimpleData("VA"));
                       
                }
                
                // alert user
                String deleteInvoiceTitle = "$<invoice_deleted_cs>";
      
                displayMessage(deleteInvoiceTitle, invoiceNumber.toString());   
                
                setNextStepEditable(4, false);
                
                // disable remove line items button
                setNextStepEditable(10007, false);

                // Once the invoice is gone, only a new lookup is useful. Return-to-lookup and line
                // removal are disabled.
                setDefaultButton(3);
                
                removeInvoice = false;
            }
        } else {
            // The flag stays true only when the user said yes and FF failed, so the next remove
            // press goes straight back to this method.
            removeInvoice = false;
        }
        
        return removeInvoice;
        
    }
    
    /**
     * Determines if the selected line item can be removed
     * @param lineItem
     * @return boolean to show if the line item qualifies to be removed.
     */
    private boolean lineItemRemovable(DataList lineItem) {
    
    	// True means the line can be removed: wa is "Y" and ik is present.
    	boolean unremovable = false; 
    	
        if (!missingRequiredEntryData(lineItem, "wa")) {
            
        	if (Clib.strEqual(getEntryData(lineItem, "wa"), "Y")) {
        		
        		if (!missingRequiredEntryData(lineItem, "ik")) {
        			unremovable = true;    			
        		}
        	}
        }
   		
		return unremovable;
    	
    }
    
    /**
     * Display invoice lines that cannot be removed
     */
    protected void displayInvoiceErrorMessage() {
              
        String[] buttons = {"$<nsbutton_ok:u>"};

        StringBuffer msgTitleBase = new StringBuffer("$<error:u>");
 
        msgTitleBase.append(", ");
        msgTitleBase.append(getSimpleData("if"));
        
        // Check if multiple copies enabled
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            // The QT value is added to the title only when multiple copies are configured.
            msgTitleBase.append(", ");
            msgTitleBase.append(getSimpleData("QT"));
        }
        
        InvoiceErrorListScreen dialogScreen = new InvoiceErrorListScreen();
    
        // display the dialog and get the button pressed
        // this will wait and not return until OK is pushed.
        displayComplexMessageDialog(msgTitleBase.toString(), dialogScreen, buttons);

    }
    
    /**
     * Clear any extraneous data.
     * Can be overridden if different data should be cleared between 
     * invoices.
     */
    protected void clearDataSpace() {
        
        // P1 and P2 survive the switch between invoices. The L1 and Lv lists are discarded.
        deleteSimpleDataExcept(retainDataCodes);
        
        removeList("L1");
        removeList("Lv");
    
    }
     
    /**
     * Return whether the invoice is locked for editing.
     * @return whether invoice is locked
     */
    protected boolean isLocked() {
        
        // Any PL value other than exactly "NEVER" counts as locked.
        return !Clib.strEqual(getSimpleData("PL"), "NEVER");
        
    }
}
