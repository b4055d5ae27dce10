package Wizards.workflows.Invoicewfs;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This is the state for the invoice payment workflow.
 */
public class PayInvoiceState extends InvoiceStateObject {

    /**
     * This is the next-step id of the pay button, checked by updateButtons and handleUserAction.
     * It must differ from 3, 4 and 10009 used in addButtons.
     */
    protected static final int NEXT_STEP_ACTION_WIZARD_BUTTON = 1;

    /**
     * Class constructor.
     */
    public PayInvoiceState() { super(5); }

    /**
     * Class constructor for the given session type.
     */
    public PayInvoiceState(int session) {
        super(session);
    }


    /**
     * Populate the default values.
     */
    protected void setPropertyDefaults() {
       // "Sa" is set only for foreign-currency sessions. Otherwise it keeps whatever value it
       // already held.
       setSimpleData("wx",
                     getProperty("PROP_INVOICEPAY_PAYALL_D"));
       setSimpleData("wn",
                     getProperty("PROP_INVOICEPAY_DATEPAID_D"));
       setSimpleData("wm",
                     getProperty("PROP_INVOICEPAY_CHECKNBR_D"));
       if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),"Y"))
       {
           setSimpleData("Sa",
                 getProperty("PROP_INVOICEPAY_EXCHANGE_RATE_D"));
       }
    }


    /**
     * Add additional helpers for payment.  This operation will override
     * base class helpers.
     */
    @Override
    protected void addHelpers() {
        addHelper(8, "PROP_INVOICEPAY_DISPLAY_FUNDS_SUMMARY_HELPER_S");
        addHelper(64, "PROP_INVOICEPAY_SAVE_FUNDS_SUMMARY_HELPER_S");
        addHelper(16, "PROP_INVOICEPAY_MODIFY_INVEXTINFO_HELPER_S");
        addHelper(4, "PROP_INVOICEPAY_DISPLAY_ALL_INVOICELINES_HELPER_S");
    }


    /**
     * Add additional folders for payment.  The operation will override
     * base class folders.
     */
    @Override
    protected void addFolders() {
        addFolder(1);
        addFolder(3);
        // The state starts on tab 3. Table row actions and the pay button respond only on this
        // tab.
        setTopTab(3);
    }


    /**
     * Add additional buttons for payment.  The operation will override
     * base class buttons.
     */
    @Override
    protected void addButtons() {
        addWizardButton();
        addNextStep(4, "$<return_to_lookup_btn>");
        addNextStep(3, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
        // This must run after addWizardButton, because it sets the editable state of step 1.
        updateButtons();
    }

    /**
     * Add the wizard button to the GUI.
     */
    protected void  addWizardButton() {
        addNextStep(NEXT_STEP_ACTION_WIZARD_BUTTON, "$<pay_invoicelines_btn>");
    }

    /**
     * Set the editable status of buttons.
     */
    protected void updateButtons() {
        // The pay button is enabled only while tab 3 is on top and L1 has at least one line. This
        // runs after nearly every action, so the button follows both the tab and the list size.
        boolean tableIsEmpty = getListSize("L1") == 0;
        setNextStepEditable(NEXT_STEP_ACTION_WIZARD_BUTTON,
                            (isTopTab(3)) && !tableIsEmpty);
    }


    /**
     * Sets check box column info in the invoicelines table.  This method
     * overrides the base method
     */
    @Override
    protected void refreshTableSelectColumnInfo(boolean refresh) {
        updateTableRowCheckbox(refresh);
    }


    /**
     * Creates and return the tool/search panel display once the invoice
     * has been selected.  This operation will override the base class
     * search panel.
     */
    @Override
    protected InvoiceSearchPanel createSearchPanel() {

        SearchPreferences prefs = new SearchPreferences(
            getProperty("PROP_INVOICEPAY_LKUP_RBD"),
            getProperty("PROP_INVOICEPAY_LKUPTYPE_D"),
            getProperty("PROP_INVOICEPAY_LIBR_D")
        );
        boolean isAmountWarning = Clib.strEqual(getProperty("PROP_INVOICEPAY_AMT_WARN"),"Y");
        boolean isQuantityWarning = Clib.strEqual(getProperty("PROP_INVOICEPAY_QNTY_WARN"),"Y");
        ButtonInfo wzardBtnInfo = new ButtonInfo("$<pay_invoice_wfsf_balloon>",
                                               "$<pay_invoice_mnemonic>",
                                               "$<pay_invoice_wfsf_flyby>");

        return new InvoiceSearchPanel(prefs, wzardBtnInfo, isAmountWarning, isQuantityWarning);
    }


    /**
     * Identifies the location of the selected invoiceline in the invoicelines table.
     * This operation extends the findInvoicelineIndex method in the
     * parent state and then focuses the split number (im) field.
     */
	@Override
    protected boolean findInvoicelineIndex(String invlineKey) {

		boolean  found = super.findInvoicelineIndex(invlineKey);
        focusSimpleDataField("im");
        return found;
    }


    /**
     * Retrieve data information for the selected invoice, set input
     * request defaults, etc.
     */
    @Override
    protected boolean getInvoiceRecord(String wiid, String selectHow, String invoicer) {
        boolean found = super.getInvoiceRecord(wiid, selectHow, invoicer);
        if (!found)
            BasicScreen.requestFocus(searchPanel);

        return found;
    }


    /**
     * Get data from a record in the invoicer.  This method overrides the
     * base method getRecord().
     */
    @Override
    protected boolean getRecord(DataList generalInfoList) {

        /* reset the mark-to-invoiceline mapping */
        markToInvoiceline = new HashMap<>();

        /* get selections from primary invoice */
        copyFromEntry(generalInfoList,InvoiceCommon.invoiceDataCodes);

        // A successful refresh that leaves no lines counts as failure, so the caller gets false
        // after the message is shown.
        boolean invoiceRecordRefresh = refreshInvoiceInfo(false);
        if (invoiceRecordRefresh) {
            if (getListSize("L1") == 0){
                displayMessage(getWizardTitle(), "$<there_are_no_invlines_to_process>");
                invoiceRecordRefresh = false;
            } else {
                // Defaults are reapplied on every invoice load and overwrite earlier edits to
                // these fields. When "wx" is "Y", every line starts out checked.
                setPropertyDefaults();
                String checkBoxAllPref = getSimpleData("wx");
                if (Clib.strEqual(checkBoxAllPref, "Y")) {
                   markListEntries("L1", new SelectAllEntries());
                   updateTableRowCheckbox(false);
                }
                updateButtons();
            }
        }
        return invoiceRecordRefresh;
    }


    /**
     * For InvoicelineList retrieval we do a full lookup.
     */
    @Override
    protected boolean refreshInvoiceInfo(boolean lookupOnly, boolean getPrimaryInvoice) {
        // lookupOnly is always passed as false, whatever the caller asks for, so every refresh is
        // a full lookup before the pay-date filter. The reverse-payment subclass keeps only NEVER
        // lines, and this class drops them.
        boolean proceed = super.refreshInvoiceInfo(false, getPrimaryInvoice);
        if (proceed)
            filterPayInvoiceLineList(this instanceof ReversePaymentInvoiceState);
        return proceed;
    }


    /**
     * Filter the invoiceline list entries on their pay date.
     * If find is false, invoicelines with a pay date of NEVER are removed;
     * if true, all other invoicelines are removed.
     */
    protected void filterPayInvoiceLineList(boolean find) {

        // The position moves on only when an entry is kept, because a removal shifts the next
        // entry into the same slot. Example with find false and entries [A NEVER, B, C NEVER]: A
        // is removed giving [B, C], B is kept at 0, then C is removed at 1, leaving [B].
        boolean neverState;
        int  invListPosition = 0;

        // The list size is read again on every pass because removals shrink the list.
        while(invListPosition < getListSize("L1")) {
            DataList thisLookup  = getListEntry("L1", invListPosition);
            neverState = Clib.strEqual(getEntryData(thisLookup, "in"),
                                       "NEVER");
            if (neverState == find) {
                removeEntry("L1", invListPosition);
                // selectedIndex falls back to 0 only when the removed entry was the selected one.
                if (selectedIndex == invListPosition)
                    selectedIndex = 0;
            } else {
                ++invListPosition;
            }
        }
    }


    /**
     * Sets up the section toolbox contents.
     */
    @Override
    protected Integer[] initializeToolsList() {
        Integer[] modifierList = {
            64,
            1024,
            2,
            4,
            1
        };
        return modifierList;
    }


    /**
     * Returns this state's title.
     */
    @Override
    protected String getScreenTitle() {
       return "$<pay_invoice_wfsf_balloon> ";
    }

    /**
     * Set up what we need to do the pay method.
     */
    protected void setPayFlag() {
        // The target is cleared when the source is missing, so a value from an earlier pay command
        // is not sent again. This runs before every PE command.
        if (!missingRequiredSimpleData("wm"))
            setSimpleData("im", getSimpleData("wm"));
        else
            clearSimpleData("im");

        if (!missingRequiredSimpleData("wn"))
            setSimpleData("in", getSimpleData("wn"));
        else
            clearSimpleData("in");

        setSimpleData("iz", "N");
    }


    /**
     * Hook for an automatic unlock before paying; this state performs
     * none and always reports success.
     */
    protected int autoUnlock() {
        // A non-zero return would stop both pay paths and be passed to handleStandardError.
        return 0;
    }

    /**
     * Calls the invoiceline state for editing.
     */
    @Override
    protected void callInvoicelineState() {
        startChildState(new PayInvoicelineState(
                        getListEntry("L1", selectedIndex),
                        getSimpleData("im"), isHelper()));
    }


    /**
     * Use the special to pay all the invoice lines.
     */
    protected boolean payAllInvoiceLines() {
        // "ALL" makes a single PE command act on every line. v8 and PX must be set before the
        // command is sent.
        setSimpleData("ik", "ALL");
        setSimpleData("v8",
                      getProperty("PROP_INVOICEPAY_SET_DATE_LOCKED_TO_TODAY_D"));
        setSimpleData("PX",
                      getProperty("PROP_INVOICEPAY_SET_DATE_READY_TO_TODAY_D"));
        setPayFlag();

        // A non-zero status from the unlock hook stops the payment before any command is sent.
        int status = autoUnlock();
        if (status != 0) {
            handleStandardError(status);
        } else {
           status = sendCommand("PE");
           if (status != 0) {
               handleStandardError(status);
           } else {
               // The status summary is set only after a successful PE, and only when MA has a
               // value.
               if (!missingRequiredSimpleData("MA")) {
                   setStatusMessage(getSimpleData("MA"),
                                    getSimpleData("ia"), 0);
               } else {
                   statusMessage = null;
               }

           }
        }
        return (status == 0);
    }

    protected void initializeStatusMessage() {
        statusMessage = new StringBuffer(
            Translation.translate("$<invoice_payment_summary>"));
    }


   /**
    * Issues a "pay" command for each selected entry in the invoicelines list.
    */
    protected boolean paySelectedInvoiceLines() {

        double totalAmountPaid = 0.0;
        int linesPaid = 0;

        setSimpleData("v8", getProperty("PROP_INVOICEPAY_SET_DATE_LOCKED_TO_TODAY_D"));
        setSimpleData("PX", getProperty("PROP_INVOICEPAY_SET_DATE_READY_TO_TODAY_D"));

        String statusmessage = "";
        /* start with a fresh list of failed lines */
        removeList("l6");
        createList("l6");

        if (!isListEmpty("L1")) {
            int status = autoUnlock();

            if (status != 0) {
                handleStandardError(status);
            } else {
                for (int i = 0; i < getListSize("L1"); i++) {
                    DataList entry = getListEntry("L1", i);
                    // These three values are cleared before each line so that a message, key or
                    // amount left by the previous line is not taken for this line's result.
                    deleteSimpleData("MA");
                    deleteSimpleData("ik");
                    deleteSimpleData("ia");
                    // Only lines with "wa" set to "Y" and a value in "ik" are sent. Other lines
                    // are skipped without any entry in l6.
                    if (!missingRequiredEntryData(entry, "wa")  &&
                         Clib.strEqual(getEntryData(entry, "wa"), "Y") &&
                        !missingRequiredEntryData(entry, "ik")) {

                        setSimpleData("ik", getEntryData(entry, "ik"));
                        setPayFlag();
                        status = sendCommand("PE");
                        if (status != 0) {
                            // A failed line is recorded with its key and the error text in MA. The
                            // status screen lists these failures.
                            DataList line = createListEntry("l6", FIRST);
                            copyToEntry(line, "ik");
                            copyToEntry(line, "MA");
                        } else {
                            // Only successful lines add to the total and the count. Example: lines
                            // returning 10.00 and 5.50 give 15.50 and 2. statusmessage keeps the
                            // MA of the last successful line only.
                            totalAmountPaid += Subroutine.parseAmount(stack, getSimpleData("ia"));
                            linesPaid++;
                            statusmessage = getSimpleData("MA");
                        }
                    }
                }
                if (linesPaid == 0 && status != 0)
                    handleStandardError(status);
                setStatusMessage(statusmessage, Subroutine.formatAmount(stack,
                                           totalAmountPaid), linesPaid);
                /* destroy the failed lines list, if it wasn't needed */
                if (isListEmpty("l6"))
                    removeList("l6");
            }
        }
        // The result is true when at least one line was paid, even if others failed, so the
        // confirmation also shows partial failures. It is false when L1 is empty or the unlock
        // fails.
        return (linesPaid > 0);
    }

    /**
     * The message is built as ";"-separated tokens that drawScreen splits again. The first token
     * is the translated summary heading and becomes the group title. Example: "Paid", "15.50", 2
     * gives heading;Paid;label15.50;label2. A ";" inside the message text would split it into
     * extra labels.
     */
    public void setStatusMessage(String message, String amount, int count ){

        // The buffer is recreated on every call, so summaries never accumulate across payments.
        initializeStatusMessage();
        if (statusMessage != null) {
            statusMessage.append(";");
            if ( message != null ) {
                statusMessage.append(message);
            }
            if ( amount != null && amount.length() > 0 ) {
                statusMessage.append(";");
                statusMessage.append(Translation.translate("$<P1144:3u>"));
                statusMessage.append(amount);
            }
            // A count of 0 leaves out the line-total token. An empty amount leaves out the amount
            // token.
            if ( count > 0 ) {
                statusMessage.append(";");
                statusMessage.append(Translation.translate("$<total_lines:3u>"));
                statusMessage.append(Ulib.itoa(count));
            }
        }
    }

    /**
     * This is null until a summary has been set. In that case the status screen draws only the
     * failures table.
     */
    public String getStatusMessage() {
        return statusMessage != null ? statusMessage.toString() : null;
    }

    /**
     * This uses the same "wa" test as paySelectedInvoiceLines but does not require "ik". A checked
     * line without a key is counted here and skipped when paying.
     */
    private int getTotalSelected() {
        DataList entry;
        int totalSelected = 0;

        if (!isListEmpty("L1")) {
            for (int i = 0; i < getListSize("L1"); i++) {
                entry = getListEntry("L1", i);
                if (!missingRequiredEntryData(entry, "wa") &&
                    Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
                     totalSelected++;
                }
            }
        }
        return totalSelected;
    }


    /**
     * Display a confirmation dialog after successfully
     * completing a payment request.
     */
    private void confirmPayment() {
        // The order of these buttons gives the choice values 0, 1 and 2 handled by the switch
        // below.
        String[] buttons = {"$<new_search>",
                            "$<review_this_invoice>",
                            "$<nsbutton_close:u>"};
        StringBuffer dialogTitle = new StringBuffer(getWizardTitle());
        dialogTitle.append(": ");
        dialogTitle.append(Translation.translate("$<confirmation:u>"));
        int choice = displayComplexMessageDialog(dialogTitle.toString(),
                                       new InvoiceStatusScreen(), buttons);
        /* delete list */
        removeList("l6");
        switch (choice) {
            case 0:  /* new search */
                onNewSearch();
                break;
            case 1: /* review this invoice */
                // When no payable lines remain after the refresh, "wx" is cleared, the toolbox is
                // reset, and no row is selected.
                if (refreshInvoiceInfo(false)) {
                    if (getListSize("L1") == 0) {
                        updateButtons();
                        clearSimpleData("wx");
                        refreshScreen();
                        // reset the invoiceliine portion of the screen to no invoiceline selected
                        updateInvoicelinesToolbox(null);
                        break;
                    }
                    updateTableRowCheckbox(true);
                    refreshScreen();
                    // select the first row
                    setSelectedIndex("L1",0);
                }
                break;
            case 2: /* close */
                close();
                break;
        }
    }

    /**
     * Handles table row actions that occur to the entries
     * in the invoicelines table. This method extends the
     * base class method.
     *
     * @param tableRowActionObject the action object containing
     *                             action data on the invoicelines
     *                             entry.
     */
    @Override
    protected void handleTableRowAction(ActionObject tableRowActionObject) {

        if (getTopTab() == 3) {
            int actionId = getTableRowActionId(tableRowActionObject);
            // Selected and double-clicked rows both update the selection and the toolbox. Only a double-click opens the line
            // tool, passing the current "im" value.
            if (actionId == TableRowAction.TABLE_ROW_ACTION_SELECT || actionId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED) {
                selectedIndex = getSelectedIndex("L1");
                DataList invlineEntry = getSelected("L1");
                if (invlineEntry != null) {
                    updateInvoicelinesToolbox(invlineEntry);
                }
                if (actionId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED) {
                    String wiid = getSimpleData("im");
                    startChildState(new PayInvoicelineState(invlineEntry, wiid, isHelper()));
                }
            }
        }
    }

    /**
     * Handles the user actions on the next step buttons and on the
     * pay-all checkbox.
     *
     * @param actionObject the action object generated by the
     *                      action component
     */
    @Override
    protected void handleUserAction(ActionObject actionObject) {
        super.handleUserAction(actionObject);
        String dataCode;
        switch (getActionType(actionObject)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObject)) {
                    case NEXT_STEP_ACTION_WIZARD_BUTTON:
                        fetchScreenData();
                        boolean proceed = true;
                        if (!isListEmpty("L1")) {
                            /* look for invoice lines to process */
                            int totalSelected = getTotalSelected();
                            if (totalSelected > 0) {
                                // When proration is needed and fails, nothing is paid.
                                if (needsProration())
                                    if (!prorateInvoice())
                                        proceed = false;
                                if (proceed) {
                                    // When every line is checked, or the list holds a single line,
                                    // one "ALL" command replaces the per-line loop. totalSelected
                                    // > 0 guarantees that the single line is checked.
                                    if (totalSelected == getListSize("L1")
                                     || getListSize("L1") == 1) {
                                      proceed = payAllInvoiceLines();
                                    } else {
                                      proceed = paySelectedInvoiceLines();
                                    }
                                    // The confirmation is shown only after a successful payment
                                    // request.
                                    if (proceed)
                                        confirmPayment();
                                }
                            } else {
                                displayErrorMessage("$<select_invline_msg>");
                                refreshScreen();
                            }
                        }
                        // The buttons are updated whether or not anything was paid.
                        updateButtons();
                        break;
                    default:
                        updateButtons();
                }
                break;
            case ActionObject.ACTION_FOLDER:
                updateButtons();
                break;
            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                dataCode = "";
                // For any other action object type, dataCode stays empty and the checkbox branch
                // is skipped.
                if ((Object) actionObject instanceof TransparencyActionObject) {
                    dataCode = ((TransparencyActionObject) (Object) actionObject).getActionDatacode();
                }
                // All rows are checked or unchecked to match "wx". The previous row is then
                // selected again after the redraw.
                if (Clib.strEqual(dataCode, "wx")) {
                    if (Clib.strEqual(getSimpleData("wx"), "Y")) {
                        markListEntries("L1", new SelectAllEntries());
                    } else {
                        markListEntries("L1", new UnselectAllEntries());
                    }
                    refreshScreen();
                    updateTableRowCheckbox(false);
                    setSelectedIndex("L1", selectedIndex);
                }
                break;
        }
    }

    /**
     * This operation is called when a state or helper state returns
     * to this state.
     *
     */
    @Override
    public void remapWindow() {

        // After the extended-info prompt returns, lines and checkboxes are reloaded before the
        // base remap runs.
        if (getReturnedFromState() instanceof PromptForInvoiceExtinfoState) {
             refreshInvoiceInfo(false);
             updateTableRowCheckbox(true);
        }
        super.remapWindow();
    }

    /**
     * Displays the payment summary and the lines that could not be paid.
     */
    class InvoiceStatusScreen extends BasicScreen {

        /**
         * Class constructor
         */
        public InvoiceStatusScreen() {
            // no op
        }


        /**
         * Draws the payment summary, followed by a table of the
         * failed lines, if any.
         */
        @Override
        protected void drawScreen() {
            // The first token becomes the group title and each later token a label.
            // StringTokenizer skips empty tokens, so a null message adds no blank label.
            StringTokenizer tokenizer = null;
            String message = PayInvoiceState.this.getStatusMessage();
            if (message != null)
                tokenizer = new StringTokenizer(message, ";");
            GroupBoxUnit statusSubGroup = null;
            if (tokenizer != null) {
                GroupBoxUnit statusGroup = createGroupBox(tokenizer.nextToken(), GROUPBOX_STYLE_FLAT);
                setExpandableGroupBox(statusGroup);
                addGroupBox(statusGroup);
                statusSubGroup = createGroupBoxInGroupBox(statusGroup, null, GROUPBOX_STYLE_NONE);
                addGroupBox(statusSubGroup);
                while (tokenizer.hasMoreTokens())
                    displayLabel(tokenizer.nextToken(), statusSubGroup);
            }
            if (!isListEmpty("l6")) {
                newline();
                TableUnit resultsTable;
                // The failures table goes inside the summary subgroup when there is one, and on
                // the screen itself otherwise.
                if (statusSubGroup != null)
                    resultsTable = createTableInGroupBox(statusSubGroup, "l6", getListSize("l6"));
                else
                    resultsTable = createTable("l6", getListSize("l6"));

                setExpandableTable(resultsTable);
                resultsTable.setAnchor(LEFT);
                sortTable(resultsTable, true, -1);
                addColumnTable(resultsTable, "ik", "$<line:u>", 0, false);
                addColumnTable(resultsTable, "MA", "$<error:u>", 0, false);
                addTable(resultsTable);
            }
        }

        private void displayLabel(String message, GroupBoxUnit  groupBox) {
            LabelFieldUnit field;
            if (groupBox != null)
                field = createLabelFieldInGroupBox(groupBox, message);
            else
                field = createLabelField(message);
            field.setAnchor(LEFT);
            addLabelField(field);
            newlineToGroupBox(groupBox);
        }

    }   // end class

    /**
     * This is null until initializeStatusMessage first runs.
     */
    protected StringBuffer  statusMessage;

} // end class PayInvoiceState
