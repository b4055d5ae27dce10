/*
 * Runs a two-stage lookup screen. In the first stage the user searches, browses or looks up
 * vendors by exact value into the "LK" list. In the second stage the invoices of the chosen vendor
 * are shown in the "Lv" list. doVendorLookup picks a mode from "wc" and sends DG or YG, and
 * getVendorInvoices sends DE and sets displayingInvoices. That flag then decides the enabled
 * buttons, the tabs, the title and printing. Browse continuation keys are kept in fields so that
 * Return to List can restore them. Rows picked in either table are pushed to CurrentAPI as the
 * current vendor or invoice.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceReviewScreen;

import Wizards.workflows.Invoicewfs.print.InvoiceReviewPrintTemplate;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Invoice Review Workflow
 */
public class InvoiceReviewState extends StateObject {
    /**
     * Keys that survive deleteSimpleDataExcept in clearDataSpace and after a failed DG, so the
     * user's lookup inputs outlive each reset of the rest of the data space.
     */
    private static final String searchOptions[] = {"wa","wc","wd","QT","v9"}; 
    /**
     * Simple-data keys copied into the new first "Lv" row that getVendorInvoices builds when the
     * current response code is DE.
     */
    private static String invoiceData[] = {"if", "iD", "iE", "ib", "ig", "ic", "id", "iH", "ih", "iI", "v9"};
    
    /**
     * Local next-step ids; the Display Another (10015) and Close (10008) buttons are used as
     * literal numbers throughout instead.
     */
    private static final int NEXT_STEP_ACTION_WIZARD = 1;
    private static final int NEXT_STEP_ACTION_RETURN_TO_LIST = 2;
    /**
     * True while one vendor's invoices are shown and false while the vendor list or empty lookup
     * is shown. setEditableButtons and updateScreenTitle read it, so it must be set before they
     * are called, as every caller here does.
     */
    private boolean displayingInvoices = false;
    
    // used for data browse backwards
    private boolean enableBrowseBackward = false;
    /**
     * Filled by retainLastBrowseOptions from "cj" and "cC", and written back by onReturnToList
     * because clearDataSpace deletes those keys.
     */
    private String browseBackwardKey     = null;
    private String firstBrowseTerm       = null;
    
    // used for data browse forwards
    private boolean enableBrowseForward = false;
    /**
     * Forward counterpart of the backward fields, taken from "ck" and "cD" and restored the same
     * way.
     */
    private String browseForwardKey     = null;
    private String lastBrowseTerm        = null;
    /**
     * Row of "Lv" opened through screen button 512, kept so remapWindow can select it again when
     * DisplayInvoiceState returns; -1 until a row is opened.
     */
    private int selectedInvoiceIndex = -1;
    
    /**
     * Created in startState. onAnother, onReturnToList, doVendorLookup, getVendorInvoices and
     * sendDisplay1Vendor all call into it, so they rely on startState having run first.
     */
    private InvoiceReviewScreen screen = null;
    
    /**
     * startState method
     */
    @Override
    protected void startState() {
        // Buttons and helpers are registered before setEditableButtons and updateHelpers toggle
        // them. setDefaults fills "wc", "wa" and "QT" before the screen is drawn, so the drawn
        // fields show those defaults.
        disablePrinting();
        addButtons();
        addHelpers();
        setEditableButtons();
        updateScreenTitle();
        setDefaults();
        screen = new InvoiceReviewScreen();
        drawScreen(screen, true);
        // Focus starts on "wd", the search string that doVendorLookup reads and upper-cases.
        focusSimpleDataField("wd");
    }
    
    //Invoice Helpers
    public static final int SAVE_INVOICE_LIST_HELPER = 1;
    
    /**
     * Method to add helper buttons
     */
    protected void addHelpers(){
        // Registers helper id 1; handleHelpers opens the SaveInvoiceList dialog when it is
        // pressed.
        addActionHelper(SAVE_INVOICE_LIST_HELPER,
                "0invrevsav", "$<invoice_frvw_wfs1_balloon>");//Save current result list
        updateHelpers();
    }
    
    /**
     * Method to update helpers
     */
    protected void updateHelpers() {
        // The save helper is usable only while "Lv" has entries, so this must be called after
        // every change to the invoice list, as getVendorInvoices, onAnother, onReturnToList and
        // doVendorLookup do.
        if(isListEmpty("Lv")){
            setHelperEditable(SAVE_INVOICE_LIST_HELPER, false);
        } else {
            setHelperEditable(SAVE_INVOICE_LIST_HELPER, true);
        }
    }
    
    /**
     * Method to update screen title
     */
    protected void updateScreenTitle(){
        // The title shows "VA" and "QT" only when invoices are displayed and "VA" is present;
        // every other case falls back to the vendor lookup title.
        if(!missingRequiredSimpleData("VA") && displayingInvoices){
            StringBuffer buf = new StringBuffer("$<displaying_invoices_for> "); //Displaying invoices for
            buf.append(getSimpleData("VA"));
            buf.append("; ");
            buf.append(getSimpleData("QT"));
            setScreenTitle(buf.toString());
        } else{
            setScreenTitle("$<vendor_lookup>");
        }
        drawScreenTitle();
    }
    
    /**
     * Method to add buttons
     */
    protected void addButtons() {
        // Registers four next-step buttons that handleButtons dispatches; setEditableButtons later
        // decides which are enabled.
        addNextStepWithToolTip(NEXT_STEP_ACTION_WIZARD,
                "$<display_invoices>", //Display Invoices
                "$<display_vendor_invoices_tooltip>"); //"Display invoices for selected vendor"
        addNextStepWithToolTip(NEXT_STEP_ACTION_RETURN_TO_LIST,
                "$<return_to_list>", //Return to List
                "$<return_to_vendor_list_tooltip>"); //Return to Vendor List
        addNextStepWithToolTip(10015, 
                "$<display_another>", //Display Another
                "$<start_over_tooltip>"); //Start Over
        addNextStepWithToolTip(10008, 
                "$<nsbutton_close:u>", //Close
                "$<close_tooltip>"); //Close
        // Close acts as the dismiss button. Default 203 is the screen button that
        // handleScreenButtons routes to doVendorLookup, so the initial default runs a lookup.
        setDismissButton(10008);
        setDefaultButton(203);
    }
    
    /**
     * Method to manage editable buttons
     */
    protected void setEditableButtons(){
        // setNextStepEditable: 1 Display Invoices
        // setNextStepEditable: 2 Return to List
        // setNextStepEditable: 10015 Display Another
        // setNextStepEditable: 10008 Close
        // setDefaultButton(203) Look Up
        
        if (!displayingInvoices){
            // list of vendors is displayed
            setNextStepEditable(NEXT_STEP_ACTION_WIZARD, !isListEmpty("LK"));
            // Look Up stays the default until a vendor row is selected, then Display Invoices
            // becomes the default button.
            if (isListEmpty("LK") || (getSelected("LK") == null)){
                setDefaultButton(203);
            } else {
                setDefaultButton(NEXT_STEP_ACTION_WIZARD);
            }
            setNextStepEditable(10015, true);
            setNextStepEditable(NEXT_STEP_ACTION_RETURN_TO_LIST, false);
        } else {
            // invoices for one vendor are being displayed
            setNextStepEditable(NEXT_STEP_ACTION_WIZARD, false);
            setNextStepEditable(10015, true);
            setDefaultButton(10015);
            // Return to List is enabled only when a vendor list survived. A lookup of "ALL"
            // removes "LK" and loads invoices directly, so in that case this stays disabled.
            setNextStepEditable(NEXT_STEP_ACTION_RETURN_TO_LIST, !isListEmpty("LK"));
        }
    }
    
    /**
     * Method to add folders/tabs
     */
    protected void addFolders(){
        // Existing tabs are removed first so each call starts from none; getVendorInvoices calls
        // this every time invoices load.
        removeFolders();
        addFolder(1, "$<summary:u>"); //Summary
        addFolder(2, "$<amounts:u>"); //Amounts
        addFolder(3, "$<dates:u>"); //Dates
        addFolder(4, "$<numbers:u>"); //Numbers
        setTopTab(1);
    }
    
    /**
     * Method to handle user actions
     */
    @Override
    public void handleUserAction(ActionObject obj){
        // Routes each action kind to its handler; unknown kinds fall through with no effect.
        switch (getActionType(obj)){
            case ActionObject.ACTION_ACTION_HELPER: // helper
                handleHelpers(obj);
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                handleButtons(obj);
                break;
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button
                handleScreenButtons(obj);
                break;
            case ActionObject.ACTION_TABLE_ROW: // table row
                handleTableRow(obj);
                break;
            case ActionObject.ACTION_FOLDER: // folder
                changeFolder(getFolderActionId(obj));
                // Switching to tab 2, 3 or 4 selects the first invoice row if one exists; tab 1
                // leaves the current selection as it is.
                switch(getTopTab()) {
                    case 2:
                    case 3:
                    case 4:
                    if (!isListEmpty("Lv")) {
                        setSelectedIndex("Lv", 0 );
                    }
                        break;
                    default:
                }
                break;
            case ActionObject.ACTION_WINDOW: // window
                switch (getWindowActionId(obj)) {
                    // Reactivating the window redraws the screen; other window actions are
                    // ignored.
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                        refreshScreen();
                        break;
                    default:
                        break;
                }
                break;
            default:
        }
    }
    
    /**
     * Method to set defaults
     */
    protected void setDefaults() {
        // Each default is applied only to an empty field, so values already present are kept. "QT"
        // falls back to the library property.
        setDefaultSearchType("PROP_INVOICEREVIEW_LKUP_RBD");
        setDefaultIndex("PROP_INVOICEREVIEW_LKUP_TYPE_D");
        if (missingRequiredSimpleData("QT")){
            setSimpleData("QT", getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
        }
    }
    
    /**
     * Method to set search criteria
     * @return search criteria 
     */
    protected boolean setSearchCriteria() {
        boolean continueOK = true;
        // A library is required unless the "_CFG_MULTI" config equals "0". When that check fails,
        // none of the index branches run and false is returned.
        if (missingRequiredSimpleData("QT") && !Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0")){
            continueOK = false;
            displayExceptionMessage(16503);//Please Select a Library
            focusSimpleDataField("QT");
        }
        else if(Clib.strEqual(getSimpleData("wa"), "VENID")){
            clearSimpleData("VL");
            clearSimpleData("VZ");
            StringBuffer buf = new StringBuffer();
            buf.append(getSimpleData("wd"));
            // append a $ when shorter than 20 characters
            if (buf.length() < 20) {
                buf.append("$");
            }
            setSimpleData("VA", buf.toString());
        }
        else if(Clib.strEqual(getSimpleData("wa"), "VENNAME")) {
            clearSimpleData("VL");
            clearSimpleData("VA");
            setSimpleData("VZ", getSimpleData("wd"));
        }
        return continueOK;
    }
    
    /**
     * Method to set "exact" criteria
     * @return exact criteria boolean
     */
    protected boolean setExactCriteria() {
        boolean continueOK = false;
        // An exact lookup needs "wd". Without it an error is shown and false is returned, so
        // doVendorLookup sends no DG.
        if (missingRequiredSimpleData("wd")) {
            displayErrorMessage("$<search_string_is_required_for_exact_lookups>"); //Search String is required for Exact lookups.
        } else {
            continueOK = true;
            if(Clib.strEqual(getSimpleData("wa"), "VENID")) {
                clearSimpleData("VL");
                clearSimpleData("VZ");
                // Unlike setSearchCriteria, the exact vendor id is copied into "VA" without any
                // suffix.
                setSimpleData("VA", getSimpleData("wd"));
            }
            else if(Clib.strEqual(getSimpleData("wa"), "VENNAME")) {
                clearSimpleData("VL");
                clearSimpleData("VA");
                StringBuffer temp = new StringBuffer(getSimpleData("wd"));
                // Example: "SMITH" becomes "SMITH%" in "VZ", while a name of 70 or more characters
                // is stored as typed.
                if (temp.length() < 70) {
                    temp.append("%");
                }
                setSimpleData("VZ", temp.toString());
            }
            else {
                displayErrorMessage("$<select_an_index>"); //Please select an index.
            }
        }
        return continueOK;
    }
    
    /**
     * Method to handle buttons
     * @param actionObj
     */
    protected void handleButtons(ActionObject actionObj){
        // Next-step ids 10003 and 203 both lead to doVendorLookup; 203 is reached through
        // handleScreenButtons.
        switch(getNextStepActionId(actionObj)){
            case NEXT_STEP_ACTION_WIZARD:
                onWizardAction();
                break;
            case NEXT_STEP_ACTION_RETURN_TO_LIST:
                onReturnToList();
                break;
            case 10015:
                onAnother();
                break;
            case 10008:
                close();
                break;
            case 10003:
                doVendorLookup();
                break;
            default:
                break;
        }
    }
    
    /**
     * Method to handle screen buttons
     * @param actionObj
     */
    private void handleScreenButtons(ActionObject actionObj) {
        // Screen buttons: 201 and 202 browse backward and forward, 203 looks up, 204 loads
        // invoices for the CurrentAPI vendor, and 512 opens the selected invoice.
        int screenButton = getScreenButtonActionId(actionObj);
        switch (screenButton){
            case 201:
                // A backward browse restarts from the key and term in "cj" and "cC" that the last
                // browse left in the data space. The forward case below uses "ck" and "cD" in the
                // same way.
                setSimpleData("DA","BACKWARD");
                setSimpleData("Vk",getSimpleData("cj"));
                setSimpleData("EA",getSimpleData("cC"));
                sendBrowseVendor();
                // set current item in table to first vendor
                setFirstVendorCurrent();
                break;
            case 202:
                setSimpleData("DA","FORWARD");
                setSimpleData("Vk",getSimpleData("ck"));
                setSimpleData("EA",getSimpleData("cD"));
                sendBrowseVendor();
                // set current item in table to first vendor
                setFirstVendorCurrent();
                break;
            case 203:
                doVendorLookup();
                break;
            case 204:
                // The vendor list is kept and the rest is cleared. If CurrentAPI supplies a vendor
                // and library, "VL", "VZ" and "AH" are cleared again so the DE request goes out
                // with the "VA" and "QT" just set. Without one, only a refresh happens.
                clearDataSpace(true);
                if(getCurrentAPIVendor()){
                    clearSimpleData("VL");
                    clearSimpleData("VZ");
                    clearSimpleData("AH");
                    getVendorInvoices();
                }
                refreshScreen();
                break;
            case 512:
                // get the invoice information
                selectedInvoiceIndex = getSelectedIndex("Lv");
                DataList currentEntry = getSelected("Lv");
                if (currentEntry != null) {
                    startChildState(new DisplayInvoiceState(currentEntry));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Method to handle rows in tables
     * @param actionObj
     */
    protected void handleTableRow(ActionObject actionObj) {
        int val = 0;
        // "Lv" is checked first: while invoices are shown, a click sets both the current invoice
        // and the current vendor from that row. The selected position is read before refreshScreen
        // and set again after it.
        if(isListPresent("Lv")){
            setCurrentInvoiceFromEntry(getSelected("Lv"));
            setCurrentVendorFromEntry(getSelected("Lv"));
            int pos = getSelectedIndex("Lv");
            refreshScreen();
            setSelectedIndex("Lv", pos);
        } else if (isListPresent("LK")){
            setCurrentVendorFromEntry(getSelected("LK"));
            int pos = getSelectedIndex("LK");
            refreshScreen();
            setSelectedIndex("LK", pos);
            val = getTableRowActionId(actionObj);
            // A double-click on the vendor table does the same as the Display Invoices button.
            if (val == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED){
                onWizardAction();
            }
        }
    }
    
    /**
     * Method get and set current vendor id
     * @return vendor id
     */
    public boolean getCurrentAPIVendor() {
        // Copies the CurrentAPI vendor into "VA", "QT" and "VZ". It returns true only when both
        // the vendor id and the library are non-empty. "VA" may already be overwritten even when
        // false comes back.
        String dataspaceVendor = null;
        String dataspaceVendorName = null;
        String dataspaceAcqLibrary = null;
        boolean vendorFound = false;
        CurrentAPI.Vendor currentVendor = CurrentAPI.getCurrentVendor();
        if(currentVendor != null){
            dataspaceVendor = currentVendor.getVendorID();
            if (dataspaceVendor != null && dataspaceVendor.length() > 0){
                setSimpleData("VA", dataspaceVendor);
                
                dataspaceAcqLibrary = currentVendor.getAcqLibrary();
                if (dataspaceAcqLibrary != null && dataspaceAcqLibrary.length() > 0){
                    vendorFound = true;
                    setSimpleData("QT", dataspaceAcqLibrary);
                    
                    dataspaceVendorName = currentVendor.getVendorName();
                    if (dataspaceVendorName != null && dataspaceVendorName.length() > 0){
                        setSimpleData("VZ", dataspaceVendorName);
                    }
                }
            }
        }
        return(vendorFound);
    }
    
    /**
     * Method to get selected entry
     * @return selected entry
     */
    protected DataList getSelectedEntry(){
        // Returns the selected "LK" row, or null after showing exception 16311 when no row is
        // selected, or an error when there is no vendor list at all.
        DataList entry = null;
        
        if(isListPresent("LK")){
            entry = getSelected("LK");
            if(entry == null){
                displayExceptionMessage(16311);
                refreshScreen();
            }
        } else{
            displayErrorMessage("$<cannot_continue:u>"); //Cannot Continue
        }
        return entry;
    }
    
    /**
     * Method to send display request
     * @return displayed request response
     */
    protected boolean sendDisplay1Invoice(){
        int errorCode = 0;
        boolean allOK = false;
        
        // Fixed DE request values: "if" and "ik" are set to "ALL" and "df", "dg", "dh" to "Y". Any
        // earlier "Lv" is removed so no old invoices remain beside the new response.
        setSimpleData("if", "ALL");
        setSimpleData("ik", "ALL");
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dh", "Y");
        
        if (isListPresent("Lv")) {
            removeList("Lv");
        }
        
        errorCode = sendCommand("DE");
        
        if(errorCode != 0){
            // Code 526 is mapped to 16663 and its message placed in "MA", which
            // handleStandardError shows in preference to the numeric code.
            if(errorCode == 526){
                errorCode = 16663;
                setSimpleData("MA", "$(16663)"); // No invoices meet the selected criteria
            }
            handleStandardError(errorCode);
        } else{
            allOK = true;
        }
        
        return(allOK);
    }
    
    /**
     * Method to get vendor invoice
     */
    protected void getVendorInvoices(){
        // Nothing below runs when DE fails, so the screen stays in its previous mode.
        if(sendDisplay1Invoice()){
            displayingInvoices = true;
            // When the current response code is DE, a new first "Lv" row is built from the
            // response's simple data plus "VA". "ij" is then set to "1" and that row becomes the
            // current invoice.
            if (Clib.strEqual(getCurrentResponseCode(), "DE")) {
                if (isListEmpty("Lv")) {
                    createList("Lv");
                }
                DataList entry = createListEntry("Lv", FIRST);
                copyToEntry(entry, invoiceData);
                copyToEntry(entry, "VA");
                setSimpleData("ij", "1");
                setCurrentInvoiceFromEntry(getSelected("Lv"));
           }
            // Invoice mode: printing is enabled, tabs are shown, and buttons, title and helpers
            // are updated after displayingInvoices is set.
            enablePrinting();
            screen.setShowFolders(true);
            setEditableButtons();
            addFolders();
            updateScreenTitle();
            updateHelpers();
        }
    }
    
    /**
     * Method to handle "Display Another..." button
     */
    protected void onAnother(){
        // Full reset: browse memory is cleared, all simple data is deleted and both lists are
        // dropped. setDefaults then refills "wc", "wa" and "QT", so the screen looks as it did at
        // startState.
        disablePrinting();
        displayingInvoices = false;
    	resetBrowseOptions();
        deleteSimpleDataExcept((String)null);
        removeList("LK");
        removeList("Lv");
        removeFolders();
        screen.setShowFolders(false);
        setDefaults();
        updateScreenTitle();
        updateHelpers();
        setEditableButtons();
        refreshScreen();
        focusSimpleDataField("wd");
    }
    
    /**
     * Method to handle "Return to list" button
     */
    protected void onReturnToList(){
        disablePrinting();
        displayingInvoices = false;
        // The vendor list is kept while "Lv" and every key outside searchOptions are dropped.
        clearDataSpace(true);
        removeFolders();
        screen.setShowFolders(false);
        // if we just did a browse (forward or backward) and we're returning to
        // the vendor list, need to reset the browse info correctly when
        // returning to the vendor list
        if (Clib.strEqual(getSimpleData("wc"), "BROWSE")) {
            if (enableBrowseBackward) {
                setSimpleData("ci", "Y");
                setSimpleData("cj", browseBackwardKey);
                setSimpleData("cC", firstBrowseTerm);
            }
            if (enableBrowseForward) {
                setSimpleData("ch", "Y");
                setSimpleData("ck", browseForwardKey);
                setSimpleData("cD", lastBrowseTerm);
            }
        }
        updateScreenTitle();
        updateHelpers();
        setEditableButtons();
        setFirstVendorCurrent();
    }
    
    /**
     * Method to set first vendor as the current item in the table
     */
    private void setFirstVendorCurrent() {
        // The first vendor becomes current and selected. refreshScreen runs in both branches, and
        // the selection is set only after it.
        if (!isListEmpty("LK")) {
            setCurrentVendorFromEntry(getListEntry("LK", 0));
            refreshScreen();
            setSelectedIndex( "LK", 0 );
        } else {
            refreshScreen();
        }
    }
    
    
    /**
     * Method to handle Wizard Action
     */
    protected void onWizardAction(){
        // The index is read before refreshScreen so the same vendor row is selected again
        // afterwards. "VA" is taken from the row when present; otherwise the existing "VA" in the
        // data space is used.
        DataList tempEntry = getSelected("LK");
        int index = -1;
        index = getSelectedIndex("LK");
        if (tempEntry != null) {
            if (!missingRequiredEntryData(tempEntry, "VA")){
                setSimpleData("VA", getEntryData(tempEntry,"VA"));
            }
            getVendorInvoices();
        }
        
        refreshScreen();
        if (index >= 0)
            setSelectedIndex( "LK", index);
        updateHelpers();
    }
    
    /**
     * Method to retain last browse option
     */
    protected void retainLastBrowseOptions() {
        // Browse keys are saved only when "LK" has two or more entries and the mode is BROWSE.
        // Both flags are reset first, so a direction missing from the latest YG response ends up
        // disabled.
        if (!(isListEmpty("LK") ||
                (getListSize("LK") <= 1))) {
            // for data browse, we need to save the backwards and forwards continuation keys and
            // set the correct term,(if they exist)
            if (Clib.strEqual(getSimpleData("wc"), "BROWSE")) {
                // save browse information in case we go back to select
                enableBrowseBackward=false;
                enableBrowseForward=false;
                if (Clib.strEqual(getSimpleData("ci"), "Y")) {
                    enableBrowseBackward=true;
                    browseBackwardKey = getSimpleData("cj");
                    firstBrowseTerm = getSimpleData("cC");
                }
                if (Clib.strEqual(getSimpleData("ch"), "Y")) {
                    enableBrowseForward=true;
                    browseForwardKey = getSimpleData("ck");
                    lastBrowseTerm = getSimpleData("cD");
                }
            }
        }
    }
    
    /**
     * Method to reset browse options to default
     */
    private void resetBrowseOptions() {
        // All six browse fields are cleared together so onReturnToList restores nothing from an
        // earlier lookup.
        enableBrowseBackward=false;
        enableBrowseForward=false;
        browseForwardKey=null;
        browseBackwardKey=null;
        firstBrowseTerm=null;
        lastBrowseTerm=null;
    }
    
    /**
     * Method to do vendor lookup
     */
    private void doVendorLookup() {
        // Everything except searchOptions is cleared, including the vendor list, before
        // fetchScreenData reads the fields. "wd" is then upper-cased, e.g. "smith" becomes
        // "SMITH".
        displayingInvoices = false;
        clearDataSpace(false);
        removeFolders();
        screen.setShowFolders(false);
	resetBrowseOptions();
        
        fetchScreenData();
        if (!missingRequiredSimpleData("wd")) {
            setSimpleData("wd", getSimpleData("wd").toUpperCase());
        }
        
        // An empty "wd", or one matching "ALL" by Clib.strAlike, skips vendor lookup and sends DE
        // for the library, under the same library rule as setSearchCriteria.
        if (missingRequiredSimpleData("wd") || (Clib.strAlike(getSimpleData("wd"),"ALL"))) {
            // if nothing or "ALL" is entered, show all the invoices from all the vendors in
            // the Library by sending Display1Invoice (DE)
            
            if (missingRequiredSimpleData("QT") && !Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0")) {
                displayExceptionMessage(16503); //Please Select a Library
                focusSimpleDataField("QT");
            } else {
                getVendorInvoices();
            }
        } else {
            // Otherwise "wc" picks the mode: SEARCH sends DG with padded criteria, BROWSE sends
            // YG, and any other value runs an exact lookup.
            String webMode = getSimpleData("wc");
            if(Clib.strEqual(webMode,"SEARCH")){
                if (setSearchCriteria()) {
                    sendDisplay1Vendor();
                }
            } else if (Clib.strEqual(webMode,"BROWSE")){
                browseVendors();
            } else{
                // For an exact lookup, the current vendor is updated from simple data only when
                // both the criteria and the DG command succeed.
                if (setExactCriteria() && sendDisplay1Vendor()) {
                    setCurrentVendorFromSimpleData();
                }
            }
        }
        
        // Whatever branch ran, the title, helpers and buttons are updated and the first vendor, if
        // any, is made current.
        updateScreenTitle();
        updateHelpers();
        setEditableButtons();
        setFirstVendorCurrent();
    }
    
    /**
     * Browse records in vendor file
     */
    protected void browseVendors(){
        // A fresh browse sets "EA" to the search string, "DA" to START, "DC" to 15 and "aw" to 1.
        // "Vk" and "AH" are cleared so no earlier continuation key goes out.
        setSimpleData("EA", getSimpleData("wd"));
        setSimpleData("DA","START");
        setSimpleData("DC","15");
        setSimpleData("aw","1");
        clearSimpleData("Vk");
        clearSimpleData("AH");
        sendBrowseVendor();
    }
    
    /**
     * Send data browse command to api
     */
    protected void sendBrowseVendor(){
        int errorCode = 0;
        // data browse based on search term
        if (Clib.strEqual(getSimpleData("wa"), "VENID")) {
            setSimpleData("EB", "ID");
            errorCode = sendCommand("YG");
        } else if (Clib.strEqual(getSimpleData("wa"), "VENNAME")) {
            setSimpleData("EB", "NAME");
            errorCode = sendCommand("YG");
        } else {
            displayErrorMessage("$<select_an_index>");
        }
        if (errorCode != 0) {
            handleStandardError(errorCode);
        } else {
            retainLastBrowseOptions();
        }
    }
    
    /**
     * Method to send display command and parse the response
     * @return display command response
     */
    protected boolean sendDisplay1Vendor(){
        int errorCode = 0;

        // "Vh" is cleared before DG. On failure, data is reduced to searchOptions. A DG response
        // code loads invoices at once; any other code enables Display Invoices and hides the tabs.
        // The result only reflects whether the command succeeded.
        clearSimpleData("Vh");
        
        errorCode = sendCommand("DG");
        if (errorCode != 0) {
            handleStandardError(errorCode);
            deleteSimpleDataExcept(searchOptions);
        } else if (Clib.strEqual(getCurrentResponseCode(), "DG")) {
            getVendorInvoices();
        } else {
            setNextStepEditable(NEXT_STEP_ACTION_WIZARD, true);
            screen.setShowFolders(false);
        }
        return (errorCode == 0);
    }
    
    /**
     * Method to handle standard errors
     * @param errorCode
     */
    protected void handleStandardError(int errorCode){
        // A message already in "MA", such as the one set for code 526, wins over the numeric
        // exception text.
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errorCode);
        }
    }
    
    /**
     * Method to set current invoice from entry
     * @param entry
     */
    public void setCurrentInvoiceFromEntry(DataList entry){
        String dataspaceInvoice = null;
        String dataspaceVendor = null;
        String dataspaceAcqLibrary = null;
        String dataspaceFiscalPeriod = null;
        // Needs the row's "if". The library comes from the row's "QT", or else from the data
        // space's "QT"; with neither, CurrentAPI is not updated. "VA" is read only once a library
        // is known, and "v9" only when "VA" exists.
        if (entry != null && !missingRequiredEntryData(entry, "if") ){
            dataspaceInvoice = getEntryData(entry, "if");
            if (!missingRequiredEntryData(entry, "QT")){
                dataspaceAcqLibrary = getEntryData(entry, "QT");
                if (!missingRequiredEntryData(entry, "VA")){
                    dataspaceVendor = getEntryData(entry, "VA");
                    if (!missingRequiredEntryData(entry, "v9")){
                        dataspaceFiscalPeriod = getEntryData(entry, "v9");
                    }
                }
                CurrentAPI.updateCurrentInvoice(dataspaceInvoice, dataspaceVendor, dataspaceAcqLibrary, dataspaceFiscalPeriod);
            } else {
                if (!missingRequiredSimpleData("QT")){
                    dataspaceAcqLibrary = getSimpleData("QT");
                    if (!missingRequiredEntryData(entry, "VA")){
                        dataspaceVendor = getEntryData(entry, "VA");
                        if (!missingRequiredEntryData(entry, "v9")){
                            dataspaceFiscalPeriod = getEntryData(entry, "v9");
                        }
                    }
                    CurrentAPI.updateCurrentInvoice(dataspaceInvoice, dataspaceVendor, dataspaceAcqLibrary, dataspaceFiscalPeriod);
                }
            }
        }
    }
    
    /**
     * Method to set current invoice from simple data
     */
    public void setCurrentInvoiceFromSimpleData(){
        String dataspaceInvoice = null;
        String dataspaceVendor = null;
        String dataspaceAcqLibrary = null;
        String dataspaceFiscalPeriod = null;
        // Simple-data version of setCurrentInvoiceFromEntry with no library fallback: if "if" or
        // "QT" is missing, nothing is sent to CurrentAPI.
        if (!missingRequiredSimpleData("if")){
            dataspaceInvoice = getSimpleData("if");
            if (!missingRequiredSimpleData("QT")){
                dataspaceAcqLibrary = getSimpleData("QT");
                if (!missingRequiredSimpleData("VA")){
                    dataspaceVendor = getSimpleData("VA");
                    if (!missingRequiredSimpleData("v9")){
                        dataspaceFiscalPeriod = getSimpleData("v9");
                    }
                }
                CurrentAPI.updateCurrentInvoice(dataspaceInvoice, dataspaceVendor, dataspaceAcqLibrary, dataspaceFiscalPeriod);
            }
        }
    }
    
    /**
     * Method to set current vendor from entry
     * @param entry
     */
    public void setCurrentVendorFromEntry(DataList entry){
        String dataspaceVendor = null;
        String dataspaceVendorName = null;
        String dataspaceAcqCycle = null;
        String dataspaceAcqLibrary = null;
        // Needs the row's "VA". "AH" is optional. The library comes from the row or else the data
        // space, and without either CurrentAPI is not updated. "VZ" is read only once a library is
        // known.
        if (entry != null && !missingRequiredEntryData(entry, "VA") ){
            dataspaceVendor = getEntryData(entry, "VA");
            if (!missingRequiredEntryData(entry, "AH")){
                dataspaceAcqCycle = getEntryData(entry, "AH");
            }
            if ( !missingRequiredEntryData(entry, "QT")){
                dataspaceAcqLibrary = getEntryData(entry, "QT");
                if ( !missingRequiredEntryData(entry, "VZ")){
                    dataspaceVendorName = getEntryData(entry, "VZ");
                }
                CurrentAPI.updateCurrentVendor(dataspaceVendor, dataspaceVendorName, dataspaceAcqCycle, dataspaceAcqLibrary);
            } else {
                if (!missingRequiredSimpleData("QT")){
                    dataspaceAcqLibrary = getSimpleData("QT");
                    if ( !missingRequiredEntryData(entry, "VZ")){
                        dataspaceVendorName = getEntryData(entry, "VZ");
                    }
                    CurrentAPI.updateCurrentVendor(dataspaceVendor, dataspaceVendorName, dataspaceAcqCycle, dataspaceAcqLibrary);
                }
            }
        }
    }
    
    /**
     * Method to set current vendor from simple data
     */
    public void setCurrentVendorFromSimpleData(){
        String dataspaceVendor = null;
        String dataspaceVendorName = null;
        String dataspaceAcqCycle = null;
        String dataspaceAcqLibrary = null;
        // Unlike the row version, a missing "AH" is replaced by the PROP_ACQSESSION_CYCLE_D
        // property before CurrentAPI is updated.
        if (!missingRequiredSimpleData("VA")){
            dataspaceVendor = getSimpleData("VA");
            if (!missingRequiredSimpleData("QT")){
                dataspaceAcqLibrary = getSimpleData("QT");
                if (!missingRequiredSimpleData("AH")){
                    dataspaceAcqCycle = getSimpleData("AH");
                } else {
                    dataspaceAcqCycle = getProperty("PROP_ACQSESSION_CYCLE_D");
                }
                if ( !missingRequiredSimpleData("VZ")){
                    dataspaceVendorName = getSimpleData("VZ");
                }
                CurrentAPI.updateCurrentVendor(dataspaceVendor, dataspaceVendorName, dataspaceAcqCycle, dataspaceAcqLibrary);
            }
        }
    }
    
    
    /**
     * Method to set default search type
     * @param defaultPref
     */
    protected void setDefaultSearchType(String defaultPref){
        // Acts only when "wc" is empty. A non-empty property value is used; every other case sets
        // SEARCH.
        if (missingRequiredSimpleData("wc")){
            String defaultSearchType = getProperty(defaultPref);
            if (defaultSearchType != null && defaultSearchType.length() > 0){
                setSimpleData("wc", defaultSearchType);
            } else if (defaultSearchType == "" ){
                setSimpleData("wc", "SEARCH");
            } else {
                setSimpleData("wc", "SEARCH");
            }
        }
    }
    
    /**
     * Method to set default index
     * @param defaultPref
     */
    protected void setDefaultIndex(String defaultPref){
        // Acts only when "wa" is empty. A non-empty property value is used; every other case sets
        // VENID.
        if (missingRequiredSimpleData("wa")){
            String defaultType = getProperty(defaultPref);
            if (defaultType != null && defaultType.length() > 0){
                setSimpleData("wa", defaultType);
            } else if (defaultType == "" ){
                setSimpleData("wa", "VENID");
            } else {
                setSimpleData("wa", "VENID");
            }
        }
    }
    
    /**
     * Method to remap the window
     */
    @Override
    public void remapWindow() {
        // The returned state is read before super.remapWindow runs. A return from
        // DisplayInvoiceState selects the invoice row that was opened.
        StateObject childReturn = getReturnedFromState();
        super.remapWindow();
        if(childReturn instanceof DisplayInvoiceState){
            setSelectedIndex("Lv", selectedInvoiceIndex);
        }
    }
    
    /**
     * Method to clear the data space
     * @param keepVendorList
     */
    private void clearDataSpace(boolean keepVendorList){
        // Passing true keeps "LK" (Return to List and screen button 204); passing false also drops
        // the vendor list, as a new lookup does.
        deleteSimpleDataExcept(searchOptions);
        removeList("Lv");
        if (!keepVendorList) {
            removeList("LK");
        }
    }
    
    /**
     * Method to handle "Save invoice list to a file" helper button
     */
    private void handleHelpers(ActionObject actionObj){
        int helperNum;
        SaveInvoiceList list = null;
        // Helper 1 opens the save dialog for the invoice list; other helper ids are ignored.
        helperNum = getHelperActionId(actionObj);
        switch (helperNum){
            case SAVE_INVOICE_LIST_HELPER:
            list = new SaveInvoiceList(stack);
            if (list != null){
                list.initialize();
                list.showSaveDialog(wizardPanel);
            }
            break;
            default:
            break;
        }
    }
    
    /***************************************************************************
     **         NOW PRINTING CODE                                             **
     ***************************************************************************/
    @Override
    public boolean isSupported() {
        // Returns true, but as a side effect turns off the print menu and toolbar until
        // getVendorInvoices enables them again.
        disablePrinting();
        return true;
    }
    
    /***************************************************************************
     * Method to retrieve a printable version of the screen.
     * @return............Print template for the screen.
     ***************************************************************************/
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Field values are pulled from the screen before the template is built.
        fetchScreenData();
        
        return new InvoiceReviewPrintTemplate();
    }
    
    /**
     * Menu and toolbar print controls are always toggled together.
     */
    protected void disablePrinting() {
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
    }
    
    protected void enablePrinting() {
        enablePrintMenu(true);
        enablePrintToolbarButton(true);
    }

  
}
