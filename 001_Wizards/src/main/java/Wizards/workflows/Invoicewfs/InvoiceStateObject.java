/*
 * Drives an invoice workflow window that opens on an item and invoice search panel and then
 * switches the same internal frame to an invoice display whose invoicelines sit in list "L1".
 * startState builds helpers, folders and buttons through subclass hooks, draws the composite
 * screen and activates the search panel. onWizardAction turns the search selection into either a
 * child hitlist state or a direct retrieval through getInvoiceRecord. Helper, screen-button,
 * folder, table-row, menu and window actions are dispatched from handleUserAction, mostly into
 * child states, and remapWindow refreshes, reopens the search or closes when a child returns. The
 * data space keyed by short codes, selectedIndex into "L1" and the bPanel flag (search panel shown
 * or not) are shared by all of these steps.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceCompositeScreen;

import Wizards.shared.AcqSessionState;
import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.HelperInfo;
import Wizards.shared.LookupDetailedDisplayState;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.LookupProperties;
import Wizards.workflows.Invoicewfs.print.InvoicePrintTemplate;
import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;
import Wizards.workflows.Orderwfs.OrderlineModifyHelperState;

import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.InvoiceLookupPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.acq.browse.AcquisitionBrowseResultSet;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.HelperActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

/**
 * Subclasses supply the helpers, folders, buttons, search panel, record retrieval and toolbar id
 * list; this class owns the switching between search panel and invoice panel and the reactions to
 * child states.
 */
public abstract class InvoiceStateObject extends StateObject {

    /**
     * Id of the search panel's main button; the button listener calls onWizardAction only when a
     * hitlist element is selected.
     */
    public static final int WIZARD_ACTION          = 1;
    /**
     * Next-step ids dispatched by handleNextSteps, the same values that remapWindow receives back
     * from invoiceline child states as button actions 3 and 4.
     */
    public static final int NEXT_STEP_NEW_SEARCH      = 3;
    public static final int NEXT_STEP_RETURN_TO_SEARCH = 4;

    /**
     * Id of the search panel button that opens LookupDetailedDisplayState for a selected item.
     */
    public static final int DETAILED_DISPLAY = 5;

    /**
     * Filled by the viewer's item selection listener; isSelected and the detailed display use only
     * the first entry, and it is set to null when a hitlist action arrives while the viewer is
     * hidden.
     */
    protected List                  selectedItemIds;
    /**
     * Created by createSearchPanel in showPanel and set to null in dispose; most users cast its
     * lookup panel to InvoiceLookupPanel.
     */
    protected InvoiceSearchPanel    searchPanel;

    /**
     * True while the search panel is the content pane: activate sets it, getInvoiceRecord clears
     * it, and handleStandardError and remapWindow use it to decide whether the invoice screen
     * needs refreshing.
     */
    protected boolean   bPanel = false;
    /**
     * Set when an invoice was opened from a child hitlist; onReturnToSearch then reruns
     * onWizardAction so the hitlist reopens, and onNewSearch clears it.
     */
    protected boolean   bChildHitlist = false;
    /**
     * Row of "L1" that is selected; reset to 0 on each retrieval and on folder 3, and clamped back
     * to 0 in lockInvoiceScreenRefresh when it falls outside the list.
     */
    protected int       selectedIndex=0;
    /**
     * Workflow id passed to the composite screen and child states; values 4, 7 and 8 change
     * refresh and line-lookup behaviour further down.
     */
    protected int       action = -1;
    /**
     * Toolbar ids enabled or disabled one by one in updateInvoicelinesToolbox; when null that
     * method does nothing.
     */
    private Integer[]   wizardTools = null;
    /**
     * Handed unchanged to AddInvoicelineState when a line is added.
     */
    protected HashMap   defaultProperties;


     /**
     * Maps invoiceline keys to the row marks stored for them.
     */
    protected HashMap markToInvoiceline = null;


    // ------------ abstract methods ------------------

    protected abstract void addHelpers();
    protected abstract void addFolders();
    protected abstract void addButtons();
    protected abstract InvoiceSearchPanel
                createSearchPanel();
    /**
     * Retrieves the invoice named by the "if" and "VA" entries of the criteria and returns whether
     * it succeeded; getInvoiceRecord may call it a second time with the same criteria after the
     * warnings dialog.
     */
    protected abstract boolean getRecord( DataList  criteria );
    /**
     * Called in startState before the screen is drawn, because the composite screen is built from
     * the returned ids.
     */
    protected abstract Integer[] initializeToolsList();

    /**
     * Leaves defaultProperties null, so AddInvoicelineState receives null as well.
     */
    public InvoiceStateObject( int action ) {
        this( action, null );
    }

    /**
     * Returns true if selecting an invoice should call a class that enforces
     * a warning flag in an invoice be modified before pulling up the
     * invoice for additional invoicelines.
     *
     * This method should be overriden if necessary by the workflows
     * that use this class.
     * @return boolean
     */
    protected boolean needWarningModify(){
        // With false, DisplayInvoiceWarningsState is started without requiring a modification and
        // getInvoiceRecord does not re-read the invoice afterwards.
        return false;
    }

    /**
     * Constructor
     * @param action the id of the workflow
     * @param defaultProperties
     */
    public InvoiceStateObject( int action,
                               HashMap defaultProperties ) {
        super();
        this.action = action;
        this.defaultProperties = defaultProperties;
    }

   /**
     * Set the tools (invoicelines) menu
     */
    public void setWizardTools( Integer[] wizardTools){
        // A value set before startState is replaced there by initializeToolsList.
        this.wizardTools = wizardTools;
    }

   /**
     * Returns an Integer array that contains the invoicelines menu list.
     *
     */
    public Integer[] getWizardTools(){ return wizardTools; }


    /**
     * Printing stays disabled until an invoice is displayed; the subclass hooks run before
     * drawScreen because the screen depends on what they add, and showPanel comes last so the
     * search panel ends up as the content pane.
     */
    protected void startState() {
        disablePrinting();
        setScreenTitle("$<select_search>");
        addHelpers();
        addFolders();
        addButtons();

        wizardTools = initializeToolsList();

        // The composite screen receives the freshly built tool ids together with the workflow id.
        drawScreen(new InvoiceCompositeScreen(action, wizardTools),true);
        showPanel();
    }

    /**
     * Asks the subclass for a panel on each call, so onNewSearch shows whatever createSearchPanel
     * returns; a null panel leaves the current content pane untouched.
     */
    protected void showPanel() {
        searchPanel = createSearchPanel();
        if( searchPanel != null ) {
            searchPanel.addListeners();
            activate(searchPanel);
        }
    }

    /**
     * The folder label comes from InvoiceCommon for the given id.
     */
    protected void addFolder(int id) {
        addFolder(id, InvoiceCommon.getFolderName(id));
    }

    /**
     * A null property adds the helper unconditionally; otherwise it is added only when the
     * property value is exactly "Y", so a value of "N" or a missing property skips it.
     */
    protected void addHelper(int id, String property) {
        boolean b = true;
        if (property != null) {
            b = Clib.strEqual(getProperty(property),"Y");
        }
        if (b) {
            HelperInfo hi = InvoiceCommon.getHelperInfo(id);
            addActionHelper(id, hi.getImage(), hi.getTooltip());
        }
    }

    /**
     * Activates the lookup panel.
     * @param panel WizardPanel
     */
    protected void activate( BasicWizardPanel panel ) {
        // Clears earlier key bindings before binding the panel to this state, so reactivating the
        // same panel from onReturnToSearch starts from one set of bindings.
        panel.unregisterKeyboardActions();
        panel.registerKeyboardActions(this);
        ((JInternalFrame)container).setContentPane(panel);

        // Any exception while showing or selecting the frame is only logged; bPanel then keeps its
        // previous value because its assignment is the last step.
        try {
            ((JInternalFrame)container).show();
            container.setVisible(true);
            ((JInternalFrame)container).setSelected(true);
            // Runs after the panel is the content pane so reset reads the menu helpers of this
            // panel.
            reset();
            BasicScreen.requestFocus(panel);
            bPanel = true;
        } catch (Exception e) {
            Subroutine.printDebug("exception");
            Subroutine.printException(e);
        }
    }

    /**
     * Enables/disables menu options based on the selected entry in the
     * table (if there is one selected) and by what buttons were enabled/
     * disabled on the visible wizard panel.
     */
    public void reset(){
        // When the visible content pane is a BasicWizardPanel, menu items and buttons follow that
        // panel's helper list; anything else falls back to the inherited reset.
        Container cp = null;
        if( container instanceof JInternalFrame &&
            (cp = ((JInternalFrame)container).getContentPane()) instanceof
            BasicWizardPanel){
            //enable/disable the menu options on the visible wizard panel
            resetFromList(((BasicWizardPanel)cp).getHelpersMenuList());
            ((BasicWizardPanel)cp).enableButtons();
        } else {
            super.reset();
        }
    }

    /**
     * Called before every new search or retrieval so values and lists left by the previous invoice
     * do not leak into the next one.
     */
    protected void clearDataSpace(){
        deleteSimpleDataExcept((String)null);
        removeList("L1");
        removeList("Lv");
    }

    /**
     * Hook for subclasses to remove the selection checkbox from the rows
     * of a table; does nothing here.
     * @param forceCheck boolean - true, indicates that the selections
     * should be cleared without verifying the sender of the console action
     */
    protected void refreshTableSelectColumnInfo( boolean forceCheck ){
    }

    /**
     * Restores the stored row marks into the invoicelines table if the
     * param is true, otherwise stores the current row marks of the table.
     * @param mark boolean - true, restores the marks, false, stores them
     */
    protected void updateTableRowCheckbox( boolean mark ){
        // Does nothing until a map has been assigned to markToInvoiceline, or when the
        // invoicelines list is empty.
        if( markToInvoiceline == null ||
            isListEmpty("L1") ){ return; }

        // Restoring: each row looks up its "ik" value in the map and gets that mark in "wa"; rows
        // without a stored mark keep their current "wa".
        if( mark ){
            //mark the rows selected with the stored markings
            for( int i=0; i<getListSize("L1");i++){
                DataList line = getListEntry(
                    "L1", i);
                String value = (String)markToInvoiceline.get(getEntryData(line,
                    "ik"));
                if( value != null ){
                    setEntryData(line, "wa", value);
                }//end the invoiceline had a storage location
            }//end of traverse table rows
        } else {
            // Storing: the map is emptied first so keys of rows no longer in the table do not
            // survive; if two rows share an "ik" value, the later row's mark wins.
            markToInvoiceline.clear();
            for( int i=0; i<getListSize("L1");i++){
                DataList line = getListEntry(
                    "L1", i);
                //store the selections from the current table
                markToInvoiceline.put(
                    getEntryData(line, "ik"),
                    getEntryData(line, "wa"));
            }//end of traverse table rows
        }//end of unmark selections

    }

    /**
     * Decides from the result type and its qualifier whether the selection needs a child hitlist
     * (searchType 1 for order searches, 2 for items, 3 for vendor searches) or can be opened
     * directly as an invoice.
     */
    protected void onWizardAction() {
        // Clearing first means "QT" below and "v9" are the only simple values carried from the
        // panel into the retrieval.
        clearDataSpace();
        CodeValuePairs cvp = null;
        IRecordSet rs = null;

        String lookupKey = "";

        boolean bChildState = false;
        int searchType = 0;
        rs = searchPanel.getRecordSet();
        IRecordSetElement rse = searchPanel.getSelectedElement();

        // "QT" is stored from the lookup panel before the selection check, so it is set even when
        // nothing was selected.
        setSimpleData("QT",
            ((InvoiceLookupPanel)searchPanel.getLookupPanel()).
            getSearchAcqLibrary());

        // Without a result set or a selected element nothing is started, but the data space has
        // already been cleared.
        if( rs == null || rse == null ) {
            return;
        }

        InvoiceSearchQualifier invSearchQual = null;
        OrderSearchQualifier orderSearchQual = null;
        // Only an item search result carries invoice and order qualifiers; for other result types
        // both stay null.
        if(rs instanceof ItemSearchResult) {
            invSearchQual = ((ItemSearchResult)rs)
                .getInvoiceSearchQualifier();
            orderSearchQual = ((ItemSearchResult)rs)
                .getOrderSearchQualifier();
        }

        // An item search with an order qualifier but no invoice qualifier gives searchType 1, a
        // vendor id, vendor name or customer number qualifier gives 3; any other invoice qualifier
        // falls through to direct retrieval.
        if( rs instanceof ItemSearchResult && ( invSearchQual!=  null ||
            orderSearchQual != null)){
            if( (invSearchQual == null ||
                invSearchQual == InvoiceSearchQualifier.VENDOR_ID ||
                invSearchQual == InvoiceSearchQualifier.VENDOR_NAME ||
                invSearchQual == InvoiceSearchQualifier.CUSTOMER_NUMBER) ){
                //search by vendor
                String cycle = ((InvoiceLookupPanel)
                    searchPanel.getLookupPanel()).getCreatedInCycle();
                // The cycle filter "v9" is set only when the panel has a non-empty cycle.
                if(cycle!=null && cycle.length()>0){
                    setSimpleData("v9",cycle);
                }//end of cycle selected
                searchType = invSearchQual == null ?
                    1 :
                    3;
                bChildState = true;
            }//can search by vendor
        } else if(rs instanceof AcquisitionBrowseResultSet) {
            cvp = ((AcquisitionBrowseResultSet)rs).getQualifier();
            if( cvp == InvoiceSearchQualifier.ORDER_ID ||
                cvp == OrderSearchQualifier.ORDER_ID ){
                searchType = 1;
                bChildState = true;
            } else if( cvp == InvoiceSearchQualifier.VENDOR_ID ||
                       cvp == InvoiceSearchQualifier.VENDOR_NAME ||
                       cvp == InvoiceSearchQualifier.CUSTOMER_NUMBER ) {
                //search by vendor
                String cycle = ((InvoiceLookupPanel)
                    searchPanel.getLookupPanel()).getCreatedInCycle();
                if(cycle!=null && cycle.length()>0){
                    setSimpleData("v9",cycle);
                }//end of cycle selected
                searchType = 3;
                bChildState = true;
            }//end of vendor search
        } else if( isSelected() ){
            searchType = 2;
            bChildState = true;
        }//end of library item selected

        if( bChildState ){
            // The child hitlist receives the element, search type and current bChildHitlist; its
            // outcome is handled in remapWindow.
            startChildState(new ChildHitlistState(
                action,
                rse,
                searchType,
                bChildHitlist));
        } else {
            // For a check number browse the line key comes from the selected row's "ik"; otherwise
            // from the panel's invoiceline field, which may be empty.
            if( cvp == InvoiceSearchQualifier.CHECK_NUMBER ){
                lookupKey = rse.getField("ik");
            } else {
                lookupKey = ((InvoiceLookupPanel)
                    searchPanel.getLookupPanel()).getInvoiceline();
            }

            // Opens the invoice named by the element's "if" and "VA"; on failure nothing else
            // changes here.
            if( getInvoiceRecord(
                rse.getField("if"),
                rse.getField("VA"),
                lookupKey) ){
                // Printing is enabled only once an invoice is on screen.
                enablePrinting();
                reset();
                // callInvoicelineState runs only when the line key matched a row, or always for
                // action 8.
                if( findInvoicelineIndex(lookupKey ) ){
                    callInvoicelineState();
                }//end of line found
            }//end of invoice retrieved successfully
        }//call view/modify helper

    }

    /**
     * Retrieves the invoice through the subclass, moves the frame from the search panel to the
     * invoice panel and shows the warnings dialog when needed; returns the result of the first
     * getRecord call.
     */
    protected boolean getInvoiceRecord(String invoice, String vendor,
                                       String invoiceline ){
        boolean bValue = false;

        // Only "if" and "VA" go into the criteria; the invoiceline key is used only to decide
        // about warnings.
        DataList    dl = new DataList( null );
        setEntryData(dl, "if", invoice);
        setEntryData(dl, "VA", vendor);

        // Removing "L1" first keeps lines of a previous invoice from appearing if the retrieval
        // does not rebuild the list.
        removeList("L1");
        if( (bValue = getRecord(dl)) ){

            selectedIndex = 0;

            //if the invoicelines were retrieved but didn't get added
            //to the data space
            if( Ulib.atoi(getSimpleData("id")) > 0 &&
                !isListPresent("L1") ){
                createList("L1");
                DataList entry = createListEntry("L1", FIRST);
                copyToEntry(entry, InvoiceCommon.invoicelineDataCodes);
            }//end of should try to move data

            //saves the invoice to default current
            setCurrentInvoice();

            // Fills the "wz" display column before the screen is refreshed.
            prepareInvoicelinesListForDisplay();
            // The subclass title is extended with invoice, vendor and cycle, as traced in
            // formatScreenTitle.
            setScreenTitle(formatScreenTitle(getScreenTitle()));
            drawScreenTitle();

            updateHelpers();
            // From here on the invoice panel is the content pane, so bPanel is cleared before
            // swapping it in.
            bPanel=false;
            ((JInternalFrame)container).setContentPane(wizardPanel);
            refreshScreen();

            int nKeyLength = (invoiceline != null)?
                          invoiceline.length() : 0;

            // Warnings appear only when the whole invoice is opened (no line key) and the panel's
            // amount or quantity flag is set.
            if( (((InvoiceLookupPanel)searchPanel.getLookupPanel()).
                 getAmountFlag() ||
                 ((InvoiceLookupPanel)searchPanel.getLookupPanel()).
                 getQuantityFlag()) && nKeyLength == 0 ){
                    //start the warning dialog
                    startChildState(new DisplayInvoiceWarningsState(
                        ((InvoiceLookupPanel)searchPanel.getLookupPanel()).
                        getAmountFlag(),
                        ((InvoiceLookupPanel)searchPanel.getLookupPanel()).
                        getQuantityFlag(),
                        needWarningModify()) );

                    // Re-reads with the same criteria after the dialog so flags changed there show
                    // on screen.
                    if( needWarningModify() ){
                        //refresh the screen to show update flag results
                        getRecord(dl);
                        refreshScreen();
                    }//warning flag not cleared
            }//end of show warning alert

            BasicScreen.requestFocus(wizardPanel);

        }//end of get invoice was successful

        return bValue;
    }

    /**
     * Action 8 counts as found without searching and keeps selectedIndex; otherwise the first row
     * whose "ik" equals the key becomes selected, and an empty or null key or no match returns
     * false. For rows with "ik" values "1", "3", "3", key "3" selects row 1.
     */
    protected boolean findInvoicelineIndex(String invoicelineKey ){
        boolean bFound = false;
        if( action == 8) {
            bFound =true;
        } else {
            if(invoicelineKey!=null && invoicelineKey.length()>0 ){
                for(int i=0; i<getListSize("L1") &&
                    !bFound; i++){
                    DataList line = getListEntry(
                        "L1", i);
                    if( Clib.strEqual(getEntryData(line,
                            "ik"),
                            invoicelineKey) ){
                        bFound = true;
                        selectedIndex = i;
                    }//found the retrieved invoice
                }//end of traverse list
            }//usually if it's a check
        }//end of else try to find index

        // Selection and toolbox are updated even when nothing matched, using the unchanged
        // selectedIndex.
        setSelectedIndex("L1", selectedIndex);
        updateInvoicelinesToolbox(getListEntry(
            "L1", selectedIndex) );
        return bFound;
    }

    /**
     * Called after a line key was matched, from onWizardAction and remapWindow; does nothing in
     * this class.
     */
    protected void callInvoicelineState(){
        //not implemented here
    }

    /**
     * Called after retrievals, refreshes and proration to update helper states; does nothing in
     * this class.
     */
    protected void updateHelpers(){
        //not implemented here
    }

    /**
     * With this default, formatScreenTitle starts from an empty title followed by two spaces.
     */
    protected String getScreenTitle(){
        return "";
    }

    /**
     * Format the title using:
     *   invoice - vendor - cycle
     * @return String formatted screen title
     */
    protected String formatScreenTitle( String title ) {
        // Example: title "Inv", "if" "A1", "VA" "V2" and "QT" "C3" give "Inv  A1; V2; C3"; without
        // "QT" the result is "Inv  A1; V2; ".
        StringBuffer buffer =   new StringBuffer( title );
        buffer.append( "  " );
        if(!missingRequiredSimpleData("if")){
           buffer.append( getSimpleData("if") );
           buffer.append( "; " );
        }

        if(!missingRequiredSimpleData("VA")){
            buffer.append( getSimpleData("VA") );
            buffer.append( "; " );
        }

        if(!missingRequiredSimpleData("QT")){
            buffer.append(getSimpleData("QT"));
        }

        return buffer.toString();
    }


    /**
     * Update the current vendor/invoice/cycle
     */
    protected void setCurrentInvoice() {
        // Records the invoice with "if", "VA", "QT" and "v9", then the vendor with "VA", "VZ", the
        // acquisition cycle property and "QT".
        CurrentAPI.updateCurrentInvoice(
            getSimpleData("if"),
            getSimpleData("VA"),
            getSimpleData("QT"),
            getSimpleData("v9")
            );
        CurrentAPI.updateCurrentVendor(getSimpleData("VA"),
            getSimpleData("VZ"),
            getProperty("PROP_ACQSESSION_CYCLE_D"),
            getSimpleData("QT")
            );
    }

    /**
     * Lets the lookup panel pick up the current invoice and other current values; used on window
     * activation and on return to search.
     */
    private void updateCurrentOnLookupPanel() {
        if( searchPanel != null ) {
            ((InvoiceLookupPanel)searchPanel.getLookupPanel()).updateCurrentInvoice();
            searchPanel.getLookupPanel().updateCurrent();
        }
    }

    /**
     * Unlike onReturnToSearch, clears bChildHitlist and asks for a new panel, so the previous
     * hitlist is not reopened.
     */
    protected void onNewSearch() {
        disablePrinting();
        clearDataSpace();
        bChildHitlist = false;
        setScreenTitle("$<select_search>");
        drawScreenTitle();
        showPanel();
    }


    /**
     * Reuses the existing search panel, so its results and selection remain; when the invoice came
     * from a child hitlist, onWizardAction reopens that hitlist with bChildHitlist still true,
     * then the flag is cleared.
     */
    protected void onReturnToSearch() {
        disablePrinting();
        clearDataSpace();
        setScreenTitle("$<select_search>");
        drawScreenTitle();
        activate(searchPanel);
        updateCurrentOnLookupPanel();

        if( bChildHitlist ){//retrieve the invoice displayed
            onWizardAction();
            bChildHitlist = false;
        }
    }

    protected void handleTableRowAction( ActionObject ao ) {
        // Row actions count only on top tab 3. A selected row only selects the line and updates the
        // toolbox, while a double-clicked row also opens the line for modification.
        if( getTopTab() == 3 ){
            int buttonId = getTableRowActionId( ao );
            if( buttonId == TableRowAction.TABLE_ROW_ACTION_SELECT ||
                buttonId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED )  {

                // selectedIndex follows the table so later refreshes reselect the same row.
                selectedIndex = getSelectedIndex(
                    "L1" );
                DataList line = getSelected("L1");

                if( line != null ){
                    updateInvoicelinesToolbox( line );
                }

                if( buttonId == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED ){
                    startChildState(new ModifyInvoicelineState(line, isHelper()));
                }
            }
        }
    }

    /**
     * Routes each action type to its handler; unknown types are ignored.
     */
    protected void handleUserAction( ActionObject ao ) {
        int buttonId = getActionType( ao );
        switch( buttonId ) {
            case ActionObject.ACTION_ACTION_HELPER:
                handleHelpers(ao);
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextSteps( ao );
                break;
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Screen edits are copied into the data space before the button handlers read
                // them.
                fetchScreenData();
                //remove the checkbox column of the table
                refreshTableSelectColumnInfo(false);
                handleScreenButtons( ao );
                break;
            case ActionObject.ACTION_FOLDER:
                // Switching to folder 3, the same id checked for table row actions and in
                // lockInvoiceScreenRefresh, selects the first line and updates the toolbox.
                buttonId = getFolderActionId( ao );
                changeFolder(buttonId);
                if( buttonId == 3 ){
                    selectedIndex = 0;
                    setSelectedIndex("L1", selectedIndex);
                    updateInvoicelinesToolbox(
                        getListEntry("L1", selectedIndex));
                }
                break;
            case ActionObject.ACTION_TABLE_ROW:
                handleTableRowAction( ao );
                break;
            case ActionObject.ACTION_MENU_ITEM:
                // A menu item clicks the toolbar button or toggle with the same id, so menu and
                // toolbar share one handler; other component types do nothing.
                Container cp = ((JInternalFrame)container).getContentPane();
                    if( cp instanceof BasicWizardPanel) {
                        JComponent jc = ((BasicWizardPanel)cp).
                            getToolBarComponent( ((MenuAction)ao).getActionId() );
                        if( jc instanceof JButton ){
                            ((JButton)jc).doClick();
                        } else if( jc instanceof JToggleButton ){
                            ((JToggleButton)jc).doClick();
                        }
                    }
                break;
            case ActionObject.ACTION_WINDOW:
                // Only window activation is handled; it refreshes current values on the lookup
                // panel.
                int windowActionId = getWindowActionId( ao );
                switch( windowActionId ) {
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                        updateCurrentOnLookupPanel();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Next step 10009 closes the window; unknown ids are ignored.
     */
    protected void handleNextSteps( ActionObject ao ) {
        switch( getNextStepActionId( ao ) ) {
            case NEXT_STEP_NEW_SEARCH:
                onNewSearch();
                break;
            case NEXT_STEP_RETURN_TO_SEARCH:
                onReturnToSearch();
                break;
            case 10009:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * When the content pane is a BasicWizardPanel, the helper id is forwarded as a click on its
     * toolbar component; otherwise the id selects a child state directly.
     */
    protected void handleHelpers( ActionObject ao )  {
        Container cp = ((JInternalFrame)container).getContentPane();
        if( cp instanceof BasicWizardPanel) {
            JComponent jc = ((BasicWizardPanel)cp).getToolBarComponent(
                        ((HelperActionObject)ao).getActionId() );
            if( jc instanceof JButton ){
                ((JButton)jc).doClick();
            } else if( jc instanceof JToggleButton ){
                    ((JToggleButton)jc).doClick();
            }
        } else {

            // Ids 4, 16, 2, 8, 64, 32 and 256 each start their own action; other ids do nothing.
            int helperId = getHelperActionId(ao);
            switch(helperId){
                case 4:
                    fetchScreenData();
                    startChildState(new DisplayAllInvoiceLinesState());
                    break;
                case 16:
                    fetchScreenData();
                    //remove the checkbox column of the table
                    refreshTableSelectColumnInfo(false);
                    startChildState(
                        new PromptForInvoiceExtinfoState(true));
                    break;
                case 2: {
                    fetchScreenData();
                    // The options dialog leaves the invoice in "if", the option in "iL" and a key
                    // in "iP"; option "INVSELECTED" uses the selected-orderlines state, anything
                    // else the general orderlines state.
                    SelectInvoiceOrderlinesOptionsState siolos =
                        new SelectInvoiceOrderlinesOptionsState();
                    startChildDialog(siolos, false);
                    if(siolos!=null && !siolos.isCancelled()){
                        String invToLink = getSimpleData(
                            "if");
                        String orderOption = getSimpleData(
                            "iL");
                        String orderKey = getSimpleData(
                            "iP");

                        if( !Clib.strEqual(orderOption,
                            "INVSELECTED") ) {
                            startChildState(new InvoiceOrderlinesState(invToLink,
                                orderOption, orderKey, (getParentState()!=null)));
                        } else {
                            startChildState(new InvoiceSelectedOrderlinesState(
                                invToLink, orderOption, orderKey,
                                (getParentState()!=null)));
                        }//end of not using selected de-linked item option
                    }
                    }
                    break;
                case 8:
                    fetchScreenData();
                    startChildState(new InvoiceFundSummaryState(false));
                    break;
                case 64:
                    fetchScreenData();
                    startChildState(new InvoiceFundSummaryState(true));
                    break;
                case 32:
                    fetchScreenData();
                    prorateInvoice();
                    updateHelpers();
                    refreshScreen();
                    break;
                case 256:
                    // Locking asks first and continues only on the yes answer; it then requires
                    // zero underlinked lines and a successful updateInvoice before setting "v8" to
                    // "Y" and sending "Jr".
                    StringBuffer sb =
                         new StringBuffer(
                            "$<lock_this_invoice>");
                    sb.append("$<prompt_separator7>");

                    String response = displayYesNoMessage(sb.toString() );
                    if( response.equals("$<yes:u>") ){
                        fetchScreenData();
                        UnderlinkedInvoiceLineState uli = null;
                        startChildDialog(uli = new UnderlinkedInvoiceLineState(),
                            true);
                        if( uli.getNumUnderlinked() == 0 ){
                            if( updateInvoice() ) {
                                setSimpleData("v8","Y");
                                int errCode = sendCommand("Jr");
                                if( errCode == 0 ){
                                    // On success the invoice is re-read and the table selection
                                    // restored; on failure the message in "MA" is shown.
                                    lockInvoiceScreenRefresh();
                                } else {
                                    displayErrorMessage(getSimpleData("MA"));
                                }
                            }//invoice update success
                        }//get underlinked invoicelines
                    }//end of ok to lock the invoice
                    break;
            }//end fo select next helper state
        }//don't start helper state
    }



    /**
    * Handles screen buttons
    * @param ao ActionObject
    */
    protected void handleScreenButtons( ActionObject ao ) {
        // Every button except 8 (add) needs a selected line; without one an error is shown and the
        // matching case below does nothing.
        int buttonId = getNextStepActionId( ao );
        DataList line = null;
        ItemIdentifier itemIdentifier = null;

        line = getSelected("L1");
        if( line == null && buttonId != 8 ){
            displayErrorMessage("$<select_invline_msg>");
        }//

        switch( buttonId ) {
            case 1:
                if( line != null ) {
                    itemIdentifier = null;
                    try {
                        // The item id and call number may be rejected by ItemIdentifier with
                        // IllegalArgumentException, in which case no description is shown.
                        itemIdentifier = new ItemIdentifier(
                            getEntryData(line,"NQ"),
                            getEntryData(line,"IQ"));
                    } catch( IllegalArgumentException e ) {
                        itemIdentifier = null;
                    }
                    if( itemIdentifier != null ){
                        startChildState(new BibliographicDescriptionHelper(itemIdentifier));
                    }
                }//used the read only display capabilities
                break;
            case 2:
                if( line != null ) {
                    startChildState(new DisplayInvoicelineState(line, isHelper()));
                }//end of used the read only display capabilities
                break;
            case 4:
                if(line!=null){
                    //copy the cycle to the line if it is missing there
                    if( !missingRequiredSimpleData("QT")&&
                        missingRequiredEntryData( line,"QT"))
                    {
                        copyToEntry(line,"QT");
                    }
                    startChildState(new OrderDisplayCycleSpecificHelperState(
                        line, 0,
                        0));
                }
                break;
            case 8:
                // Adding needs no selected line; it receives the default properties and whether
                // this state has a parent.
                startChildState(new AddInvoicelineState(
                    defaultProperties,
                    (getParentState() != null)));
                break;
            case 16:
                if( line != null ) {
                    startChildState(new ModifyInvoicelineState(line, isHelper()));
                }
                break;
            case 32:
                if( line != null ) {
                    startChildState(new DeleteInvoicelineState(line, isHelper()));
                }
                break;
            case 64:
                if( line != null ) {
                    // Payment also passes the "im" value as the line key.
                    String lineKey = getSimpleData("im");
                    startChildState(new PayInvoicelineState(
                        line, lineKey, isHelper()));
                }
                break;
            case 128:
                if( line != null ) {
                    startChildState(new ReversePaymentInvoicelineState(
                        line, isHelper()));
                }
                break;
            case 8192:
                if( line != null ) {
                    if( !missingRequiredSimpleData("QT")&&
                        missingRequiredEntryData( line,"QT")){
                        copyToEntry(line,"QT");
                    }
                    startChildState(new OrderlineModifyHelperState(
                        line,
                        0,
                        0,
                        null));
                }
                break;
            default:
                break;
        }
    }

     /**
     * Returns true if this state was started from a parent state
     * or runs in the workflow with action 7.
     * @return boolean - true, the invoiceline states run as helpers
     */
    protected boolean isHelper(){
        // Invoiceline child states run as helpers when this state has a parent or in workflow 7.
        return
            getParentState() != null ||
            action == 7;
    }

    /**
     * Prefers the server message in "MA" over a message for the code; the invoice screen is
     * refreshed only when the search panel is not shown.
     */
    protected void handleStandardError(int errCode) {
        if(isSimpleDataPresent("MA")){
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errCode);
        }

        if( !bPanel )
            refreshScreen();
    }

    /**
     * Stores the item id and call number of the selected item (or of
     * the selected hitlist record) in the data space. Empty values
     * are removed.
     * @return boolean - true, value provided for either the
     * item id or the call number
     **/
    protected boolean isSelected(){
        // The first viewer-selected item wins over the record fields, and the record fields are
        // used only for the four listed result types; empty "NQ" or "IQ" values are deleted. The
        // final check reads the data space whether or not an element was selected.
        boolean bValue = false;
        IRecordSetElement elem = searchPanel.getSelectedElement();
        if( elem != null ){
            IRecordSet rs = searchPanel.getRecordSet();

            if( selectedItemIds != null && !selectedItemIds.isEmpty() ) {
                ItemIdentifier selected = (ItemIdentifier) selectedItemIds.get( 0 );
                setSimpleData( "NQ", selected.getItemID() );
                setSimpleData( "IQ", selected.getCallNumber() );
            } else if(
                (rs instanceof ItemSearchResult )||
                (rs instanceof HeadingBrowseResultSet )||
                (rs instanceof CatalogBrowseResultSet )||
                (rs instanceof CallNumberBrowseResultSet)){
                setSimpleData( "IQ", elem.getField(
                    "IQ"));

                setSimpleData( "NQ", elem.getField(
                    "NQ"));
            }//end of record passed

            if(missingRequiredSimpleData("NQ")) {
                deleteSimpleData("NQ");
            }

            if(missingRequiredSimpleData("IQ")) {
                deleteSimpleData("IQ");
            }
        }

        if(!missingRequiredSimpleData("NQ")
            || !missingRequiredSimpleData("IQ") ){
               bValue = true;
        }
        return bValue;
    }


    /**
     * Prorates the invoice.
     * Displays a message on success, otherwise the error.
    **/
    protected boolean prorateInvoice(){
        // Sets "ix" to "Y" and sends "iF", the command updateInvoice also uses; success shows a
        // confirmation, failure the "MA" message, and the return is true only for code 0.
        boolean bValue = false;
        int errorCode = -1;

        setSimpleData("ix", "Y");
        errorCode = sendCommand("iF");
        if(errorCode == 0 ) {//check return code - display success
            displayMessage("$<prorate_invoice_helper>",
                           "$(6931)");
        } else {
            displayErrorMessage(getSimpleData("MA"));
        }

        bValue = (errorCode == 0);

        return bValue;
    }

    /**
     * Enables each toolbar id from the line and the invoice: 1 needs "NQ" or "IQ"; 4 and 8192 need
     * type ORDER, ADJUST or TAXADJUST plus both "QA" and "SA"; 8 needs "PL" equal to "NEVER"; 16,
     * 32 and 128 need "NEVER" and a non-empty "L1"; others need a non-empty "L1". For example, 32
     * with "PL" "NEVER" and two lines is enabled.
     */
    public void updateInvoicelinesToolbox( DataList line ){
        boolean bValue = false;
        if( wizardTools != null ){
            for( int i=0; i<wizardTools.length; i++ ){
                bValue = false;
                if( wizardTools[i].intValue() ==
                    1){
                    bValue = !missingRequiredEntryData(
                        line,"NQ") ||
                        !missingRequiredEntryData(line,"IQ");
                } else if(
                    (wizardTools[i].intValue() ==
                    4) ||
                    (wizardTools[i].intValue() ==
                    8192 )){

                    String fundType = getEntryData(line,
                        "ip");
                    bValue = (Clib.strEqual(
                        fundType,"ORDER") ||
                        Clib.strEqual(fundType,"ADJUST")||
                        Clib.strEqual(fundType,
                                "TAXADJUST")) &&
                        !missingRequiredEntryData(line,
                            "QA") &&
                        !missingRequiredEntryData(line,
                            "SA");

                } else if( wizardTools[i].intValue() ==
                    8 ){

                    if(Clib.strEqual(getSimpleData("PL"),
                        "NEVER")){
                       bValue = true;
                    }
                } else if( wizardTools[i].intValue() ==
                    16 ||
                    wizardTools[i].intValue() ==
                    32 ||
                    wizardTools[i].intValue() ==
                    128
                    ){
                    if(Clib.strEqual(getSimpleData("PL"),
                        "NEVER")){
                            bValue =  !isListEmpty(
                                "L1");
                    } else {
                        bValue = false;
                    }//can disable all of these
                } else {
                    bValue =  !isListEmpty("L1");
                }//end of not view item report
                setScreenButtonEditable(wizardTools[i], bValue);
            }//end of traverse wizard toolbar
        }//end of wizardTools not null
    }

    /**
     * Builds the "wz" column: ORDER, ADJUST and TAXADJUST lines get "QA/SA", so "2" and "5" give
     * "2/5", only "SA" gives "/5" and neither gives ""; FUND and TAXFUND lines copy "AC"; other
     * types keep their value.
     */
    protected void prepareInvoicelinesListForDisplay(){
        int nSize = getListSize("L1");
        for( int i=0; i<nSize; i++ ){
            DataList entry =
                getListEntry("L1", i);
            String lineType = getEntryData(entry,
                "ip");
            if( Clib.strEqual(lineType, "ORDER") ||
                Clib.strEqual(lineType, "ADJUST") ||
                Clib.strEqual(lineType, "TAXADJUST") ){
                StringBuffer buffer = new StringBuffer("");
                if( !missingRequiredEntryData(entry,
                    "QA")){
                    buffer.append(getEntryData(entry,
                        "QA"));
                }//end of numerator amt present
                if( !missingRequiredEntryData(entry,
                    "SA") ){
                    buffer.append("/");
                    buffer.append(getEntryData(entry,
                        "SA"));
                }//end of denominator amt present
                setEntryData(entry, "wz",
                    buffer.toString());
            }//end of numerator/denominator formatting
            else if( Clib.strEqual(
                lineType, "FUND") ||
                Clib.strEqual(
                lineType, "TAXFUND")) {
                setEntryData(entry, "wz",
                    getEntryData(entry, "AC"));
            }//end of fund amount formatting
        }//end of traverse invoicelines in table
    }


    /**
     * Tests if the proration flag of the invoice is set
     */
    public boolean needsProration() {
        // True only when "iy" is present and equals "Y".
        boolean bValue = false;
        //check the proration flag
        if( !missingRequiredSimpleData(
            "iy") &&
            Clib.strEqual(
                getSimpleData("iy"),"Y" ) )
        {
            bValue = true;
        }
        return bValue;
    }


    /**
     * Boolean value to test whether or not the
     * cycle is locked.
     * @return boolean
     */
    protected boolean dateLocked(){
        // Any "PL" value other than "NEVER", including a missing one, counts as locked.
        return !Clib.strEqual(
            getSimpleData("PL"),
            "NEVER" );
    }

    /**
     * Refresh list to remove update flags, test against last record, etc.
     * @return boolean - true, returned successfully from the retrieval
     */
    protected boolean refreshInvoiceInfo(boolean bUpdate){
        // Refreshes without keeping user edits to the lines or header flags.
        return refreshInvoiceInfo(bUpdate, false);
    }

    /**
     * Refresh list to remove update flags, test against last record, etc.
     * @return boolean - true, returned successfully from the retrieval
     */
    protected boolean refreshInvoiceInfo(boolean bUpdate,boolean bResetList){
        // Re-reads the invoice with "DE" and, when bUpdate is set, the line details with "IE";
        // with both flags, edited "io", "ig" and "Ly" values are kept across the re-read and put
        // back. Returns whether the last command sent succeeded.
        boolean bValue = false;
        ListData ledit = null;
        String lock = null;
        String stat = null;
        boolean bEdits = false;
        // Edits are captured before the lists are removed below, since removal discards them.
        if( bResetList && bUpdate ){
            if( isSimpleDataEdited("io") ) {
                lock = getSimpleData("io");
            }

            if( isSimpleDataEdited("ig") ) {
                stat = getSimpleData("ig");
            }

            // Stops at the first edited entry; then the whole "Ly" list is kept.
            for( int i=0; i< getListSize("Ly")&&!bEdits;i++){
                if( getListEntry("Ly",i).edited())
                    bEdits = true;
            }
            if( bEdits ) {
                ledit = getList("Ly");
            }
        }

        removeList("L1");
        removeList("Ly");

        setSimpleData("ik",
            "ALL");
        setSimpleData("dg",
            "Y");
        setSimpleData("df",
            "Y");
        int errCode = sendCommand("DE");
        // Code 593 makes a second attempt with "ik" set to "NO", after which "ik" is removed.
        if(errCode == 593){
            setSimpleData("ik",
                "NO");
            errCode = sendCommand("DE");
            deleteSimpleData("ik");
        }//retry without all invoicelines

        if(errCode == 0 ){
            // When "id" is 1, a single entry is built from the invoiceline codes held as simple
            // data, creating "L1" first if it is empty.
            switch(Ulib.atoi(getSimpleData("id"))){
                case 1:
                    if( isListEmpty("L1") ) {
                        createList("L1");
                    }
                    DataList dl = createListEntry("L1", FIRST);
                    copyToEntry(dl, InvoiceCommon.invoicelineDataCodes );
                    break;
                default:
                    break;
            }//switch
        } else {
            displayExceptionMessage(errCode);
            refreshScreen();
        }

        if( errCode == 0 ) {
            ListData list = getList("L1");
            if( list != null ) {
                prepareInvoicelinesListForDisplay();
                // The first line's "ik" becomes the simple "ik" value used by later commands.
                copyFromEntry(list.getEntry( FIRST ), "ik");
            }//end of list is not null

            if( bUpdate ){
                // The key is saved because "ik" is overwritten with "NO" for the "IE" call.
                String itemlevKey = getSimpleData("ik");
                removeList("Ly");
                //issue separate call to get information from all invoicelines
                setSimpleData("ik",
                    "NO");
                errCode = sendCommand("IE");
                if( errCode != 0 ){
                    displayExceptionMessage(errCode);
                    refreshScreen();
                }
                // The saved key is written back after "IE" so later steps see the first line's
                // key.
                if( itemlevKey!=null &&
                    (!Clib.strEqual(itemlevKey,"ALL") ||
                        !Clib.strEqual(itemlevKey,"NO" )) ){
                    setSimpleData("ik", itemlevKey);
                }
                if( bResetList ){
                    if( ledit != null ){
                        removeList("Ly");
                        // The freshly read "Ly" list is dropped and the saved edited one pushed
                        // back onto the data stack.
                        stack.addListData(ledit);
                        ledit = null;
                    }//end of restore edited itemlev records
                    if( lock != null && lock.length() != 0 ){
                        setSimpleData("io", lock);
                    }//end lock flag exists
                    if( stat != null && stat.length() != 0 ){
                        setSimpleData("ig", stat);
                    }//end of status flag was entered
                }//end of restore edited fields
            }//end of need to reset explcit charges
        }
        // A failure of "IE" also makes the result false even though "DE" succeeded.
        bValue = (errCode == 0);
        return bValue;
    }//end of update display list


    /**
     * Compile a list of summaries grouped on all lines.
     */
    protected boolean getEditInvoiceSummary(){
        // Unlike refreshInvoiceInfo, a retry after code 548 leaves "ik" at "NO" until the first
        // "Lv" entry's key is copied over it on success.
        boolean bValue = false;

        removeList("Lv");
        setSimpleData("ik",
            "ALL");
        setSimpleData(
            "iA",
            "N");

        int errCode = sendCommand("IE");
        if(errCode == 548){
            setSimpleData("ik",
                "NO");
            errCode = sendCommand("IE");
        }//retry without all invoicelines

        if(errCode == 0 ){
            bValue = true;
            ListData list = getList("Lv");
            if( list != null ) {
                copyFromEntry(list.getEntry( 0 ),
                    "ik");
            }//end of list is not null
        } else {
            displayExceptionMessage(errCode);
            refreshScreen();
        }//end of create summary list
        return bValue;
    }//end of update display list

    /**
     * Reacts to the child state that just returned, then redraws the invoice screen or, while the
     * search panel is shown, only resets the menu and focus.
     */
    public void remapWindow() {
        boolean bLine = false;
        String keystr = null;
        boolean bClose = false;
        boolean bWarn = false;

        StateObject childState = getReturnedFromState();

        // A hitlist child either asks for a new search or hands back an invoice row; for record
        // type 2 the row's cycle "QT" is taken over before the invoice is retrieved.
        if(childState instanceof ChildHitlistState){
            ChildHitlistState chls = (ChildHitlistState)childState;
            if( chls.isNewSearch() ){
                onNewSearch();
            } else if( chls.isInvoice() ){

                DataList selected = chls.getSelectedEntry();
                int recType = chls.getRecordType();
                if( selected != null ){
                    if( recType == 2 &&
                        !missingRequiredEntryData(selected,"QT") ){
                        copyFromEntry(selected, "QT");
                    }
                    if( getInvoiceRecord(
                        getEntryData(selected, "if"),
                        getEntryData(selected, "VA"),
                        getEntryData(selected, "ik")) ) {
                        // Marks the invoice as opened from the hitlist so onReturnToSearch reopens
                        // it, and remembers the row's key for selecting the line below.
                        bChildHitlist = true;
                        bLine = true;
                        keystr = getEntryData(selected, "ik");
                    }
                }

            }
        } else if( childState instanceof InvoiceSelectedOrderlinesState) {
            // After linking selected orderlines the invoice is always re-read keeping edits; a
            // single line without "QA" triggers the warning below.
            refreshInvoiceInfo(true, true);

            if( Ulib.atoi(getSimpleData("id"))== 1 &&
                missingRequiredSimpleData("QA")){
                bWarn = true;
            }
            // A closed child closes this window too, unless the invoice has no lines, in which
            // case the cancel prompt is offered.
            if(((InvoiceSelectedOrderlinesState) childState).isClosed() ) {
                if( Ulib.atoi(getSimpleData("id")) == 0 ){
                    bClose = true;
                } else {
                    close();
                }
            }//end of close next steps
        } else if( childState instanceof InvoiceOrderlinesState){
            if(((InvoiceOrderlinesState) childState).isClosed() ) {
                if( Ulib.atoi(getSimpleData("id")) == 0 ){
                    bClose = true;
                } else {
                    close();
                }
            } else if( !((InvoiceOrderlinesState)childState).isCancelled() ){
                // A cancelled orderlines state leaves the invoice as it was; otherwise it is
                // re-read.
                refreshInvoiceInfo(true, true);
            }
        } else if( childState instanceof PromptCancelCreateInvoiceState ) {
            if( !((PromptCancelCreateInvoiceState)childState).continueInvoice() ) {
                close();
            }//end of cancel button selected
        } else if( childState instanceof CommonInvoicelineState ){
            // Button action 1 and 10008 re-read the invoice, with line details only in workflows
            // 4, 7 and 8; 1 after a deleted invoice goes back to search, or closes when there is
            // no search panel.
            switch( ((CommonInvoicelineState)childState).getButtonAction() ){
                case 1:
                    if( childState instanceof
                               DeleteInvoicelineState &&
                               ((DeleteInvoicelineState)childState).
                               isInvoiceDeleted() ){

                        if( searchPanel != null ){
                            onNewSearch();
                        } else {
                            close();
                        }

                    }else {
                        refreshInvoiceInfo(
                            action == 7 ||
                            action == 8 ||
                            action == 4, true);

                        refreshTableSelectColumnInfo(true);
                        updateHelpers();
                    }
                    break;
                case 10008:
                    refreshInvoiceInfo(
                        action == 7 ||
                        action == 8 ||
                        action == 4, true);

                    refreshTableSelectColumnInfo(true);
                    updateHelpers();
                    break;
                case 4:
                    onReturnToSearch();
                    break;
                case 3:
                    onNewSearch();
                    break;
                case 10009:
                    // Closing after an add with no lines on the invoice and no line created offers
                    // the cancel prompt instead of closing.
                    if( (childState instanceof AddInvoicelineState) &&
                        Ulib.atoi(getSimpleData(
                                "id")) == 0 &&
                            !((AddInvoicelineState)childState).
                                    isInvlineCreated() ) {
                         bClose = true;
                    } else {
                         close();
                    }
                    break;
                default:
                    break;
            }
        }//end of invoices ordered from one of the states

        // At most one follow-up runs: opening the matched line, the cancel prompt or the
        // unlinked-line warning.
        if( !bPanel) {
            super.remapWindow();
            setSelectedIndex("L1",
                selectedIndex);
            updateInvoicelinesToolbox(getListEntry(
                "L1", selectedIndex) );
            updateHelpers();
            if( bLine && findInvoicelineIndex(keystr)) {
                //we retrieved the first invoiceline on the form
                callInvoicelineState();
            } else if( bClose ){
                startChildState (
                new PromptCancelCreateInvoiceState());
            } else if( bWarn ){
                StringBuilder builder = new StringBuilder("$<invoiceline:u> ");
                builder.append(getSimpleData("ik"));
                builder.append(" $<not_linked> \n");
                builder.append("$<review_invline>");
                displayWarningMessage(builder.toString());
            }//end of invoiceline not linked
        } else {
            resetMenuBar();
            BasicScreen.requestFocus(searchPanel);
        }
    }

    /**
     * Removes the invoice
     */
    protected boolean removeInvoice(){
        // Sends "FF" with "ik" set to "ALL"; success clears the current invoice, failure goes
        // through handleStandardError.
        boolean bValue = false;
        int errCode = -1;

        setSimpleData("ik",
            "ALL");
        errCode = sendCommand("FF");
        if( errCode == 0){
            bValue = true;
            //reset the current invoice
            CurrentAPI.updateCurrentInvoice(null,null,null,null);
        }else {
            handleStandardError(errCode);
        }
        return bValue;
    }

    /**
     * Updates the invoice information
     * @return boolean - true, update was successful
     */
    protected boolean updateInvoice(){
        // Sends the header with "iF" and then saves edited "Ly" entries with "iG"; returns true
        // once the header succeeded, even if saving the lines fails.
        boolean bValue = false;
        int errCode = -1;
        Boolean bCycleUpdated =
            isSimpleDataEdited("Bz");

        //update the header information
        errCode = sendCommand("iF");
        if(errCode != 0){
            handleStandardError(errCode);
        } else{
            bValue = true;
            // A cycle edited in "Bz" becomes the cycle filter "v9" after a successful update.
            if( bCycleUpdated && !missingRequiredSimpleData(
                "Bz") ) {
                setSimpleData("v9",
                    getSimpleData("Bz"));
            }

            //we want to update the current invoice entry
            CurrentAPI.Invoice invoice = CurrentAPI.getCurrentInvoice();
            if( invoice != null ){
                //update the invoice id of the current invoice
                invoice.setInvoiceID(getSimpleData("if"));
            } else {
                //create the current and store it in default group
                setCurrentInvoice();
            }//end of create and store current invoice

            //update the itemlevel entries - only update edits
            setSimpleData("da",
                "Ly");

            errCode = saveVedEntryList("Ly",
                                       "iG",
                                       true);

            // Code 16072 from the line save is not treated as an error; other codes are shown and
            // focus moves to "NH" of the failing entry.
            if( errCode != 0 && errCode != 16072 ) {
                handleStandardError(errCode);
                focusEntryDataField(getListEntry("Ly",
                    getErrorEntry()), "NH");
            }//update the invoicelines on the current invoice

        }//end of update was successful
        return bValue;
    }

    /**
     * Retrieve the current invoice to display
     */
    protected boolean displayInvoice(){
        // Requests the invoice with "DE" after setting "df", "dg", "dh" and "de", plus "h9" when
        // the tax rate option is configured to one; errors appear in a dialog when this state has
        // a parent.
        boolean bValue = false;
        int errCode = -1;

        setSimpleData("df",
                      "Y" );
        setSimpleData("dg",
                      "Y" );
        setSimpleData("dh",
                      "Y" );
        setSimpleData("de",
                      "Y" );
        if( ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE") ) {
            setSimpleData("h9",
                "Y");
        }

        errCode = sendCommand("DE");
        if( errCode == 0){
            bValue = true;
        } else {
            //display the error using a dialog if called from child state
            if( getParentState() != null ){
                BuiltinDialog.displayErrorMessage( parentWindow, "$<error:u>",
                    getSimpleData( "MA" ) );
            }
            else {
                handleStandardError(errCode);
            }
        }
        return bValue;
    }

   /**
    * Clears any allocated memory for the screen
    */
    protected void dispose() {
        // Puts the invoice panel back if the lookup panel is still showing, then detaches and
        // empties the search panel before the inherited cleanup.
        if( searchPanel != null ) {
            if( ((JInternalFrame)container).getContentPane() instanceof BasicLookupPanel ){
                ((JInternalFrame)container).setContentPane(wizardPanel);
            }
            searchPanel.removeListeners();
            searchPanel.removeAll();
            searchPanel = null;
        }
        super.dispose();
    }


    /**
     * Writes the content pane to the given writer
     * @param out Output stream
     * @exception Exception in case something went wrong
     */
    public void printScreen( BufferedWriter out ) throws Exception {
        // A wizard panel prints its own content; any other pane uses the inherited printing.
        Container cp = ((JInternalFrame)container).getContentPane();
        if( cp instanceof BasicWizardPanel ) {
            ((BasicWizardPanel)cp).printScreen(out);
        } else {
            super.printScreen(out);
        }
    }

    /**
     * Re-reads the invoice keeping edits, redraws and, on top tab 3, reselects the remembered row;
     * with three lines a remembered index of 4 becomes 0.
     */
    protected void lockInvoiceScreenRefresh(){
        refreshInvoiceInfo(true, true);
        refreshScreen();

        updateHelpers();
        if( isTopTab(3) ) {
            if( selectedIndex < 0 ||
                selectedIndex >= getListSize("L1")) {
                    selectedIndex = 0;
            }
            setSelectedIndex("L1", selectedIndex);
            updateInvoicelinesToolbox(getListEntry(
                "L1", selectedIndex) );
        }

    }//end of refresh/reset the screen

    /**
     * Disables printing as a side effect and reports support unconditionally.
     */
    public boolean isSupported() {
        disablePrinting();
        return true;
    }

    /**
     * Returns the template for a screen dump.
     * @return VelsanixScreenPrintTemplate - not null
     */
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Screen edits are copied into the data space first so the template prints current values.
        fetchScreenData();
        return new InvoicePrintTemplate();
    }

    protected void disablePrinting(){
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
    }

    protected void enablePrinting(){
        enablePrintMenu(true);
        enablePrintToolbarButton(true);
    }

    /**
     * Search panel combining an invoice lookup panel with an item viewer; its listeners decide
     * which buttons and viewer are active and feed selections into onWizardAction.
     */
    protected class InvoiceSearchPanel extends BasicLookupPanel {

        /**
         * Type, index and library defaults applied in setDefaults.
         */
        private SearchPreferences searchPreferences;
        /**
         * When null, no main action button is added.
         */
        private ButtonInfo buttonInfo;
        /**
         * True when the acquisition library type is 2; selects the maintenance or display library
         * default.
         */
        private boolean bMaintenance;
        /**
         * When true, the vendor field is prefilled from "VA".
         */
        private boolean defaultVendor;

        public InvoiceSearchPanel( SearchPreferences searchPreferences, ButtonInfo buttonInfo) {
            // Neither a default vendor nor amount or quantity flags.
            this(searchPreferences, buttonInfo, false, false, false);
        }

        public InvoiceSearchPanel( SearchPreferences searchPreferences, ButtonInfo buttonInfo, boolean amtFlag, boolean qtyFlag) {
            this(searchPreferences, buttonInfo, false, amtFlag, qtyFlag);
        }

        public InvoiceSearchPanel( SearchPreferences searchPreferences, ButtonInfo buttonInfo, boolean defaultVendor,
                                   boolean amtFlag, boolean qtyFlag) {
            super( InvoiceStateObject.this.getAssociatedWizard(), RecordType.BIBLIOGRAPHIC, 213, 0 );
            this.searchPreferences = searchPreferences;
            this.buttonInfo = buttonInfo;
            this.defaultVendor = defaultVendor;

            // The same library type choice is passed to the lookup panel and later used in
            // setDefaults.
            bMaintenance = AcqSessionState.getLibraryType( InvoiceStateObject.this.getAssociatedWizard() ) == 2;
            InvoiceLookupPanel lookupPanel = new InvoiceLookupPanel(bMaintenance);
            lookupPanel.setAmountFlag(amtFlag);
            lookupPanel.setQuantityFlag(qtyFlag);


            DisplayItemTabPanel viewer = new DisplayItemTabPanel( InvoiceStateObject.this.getAssociatedWizard() );
            m_pnlLookupResults = new ItemLookupResultPanel(
                InvoiceStateObject.this.getAssociatedWizard(), lookupPanel, viewer, false);

            if( ( m_pnlLookupResults != null ) )
            {
                m_pnlLookupResults.initialize();
                // Search, display and call-number browse options all read one freshly initialized
                // set of lookup defaults, and the viewer shares the lookup panel's display
                // options.
                LookupProperties props = new LookupProperties();
                props.initializeProperty();
                DefaultProperties dp = props.getDefaults();

                lookupPanel.getSearchItemOptions().initialize(dp);
                lookupPanel.getDisplayItemOptions().initialize(dp);
                lookupPanel.getBrowseCallNumberOptions().initialize( dp );

                viewer.setDisplayItemOptions(lookupPanel.getDisplayItemOptions(),
                    false);
            }
        }


        /**
         * The main button is added only when ButtonInfo was given; detailed display and close
         * (10009) are always added.
         */
        protected void configureWizardButtons( ButtonsPanel buttonsPanel ) {
            if( buttonInfo != null ) {
                buttonsPanel.addButton(InvoiceStateObject.WIZARD_ACTION,
                                       buttonInfo.text,
                                       buttonInfo.tt,
                                       buttonInfo.mnm,
                                       false);
            }
            buttonsPanel.addButton(InvoiceStateObject.DETAILED_DISPLAY,
                                   "$<cat_isd_detailed_display>",
                                   "$<cat_isd_mnm_detailed_display>",
                                   "$<cat_tt_detailed_display>",
                                   false);
            buttonsPanel.addButton(10009,
                                   "$<cattb_tm_close>",
                                   "$<cattb_tm_mnm_close>",
                                   "$<cattb_tm_tt_close>",
                                   true);
        }

        /**
         * Initializes the panel, wires the viewer and results listeners when a results panel
         * exists, then the button listener, and applies stored defaults last.
         */
        protected void addListeners() {
            initialize();

            if( m_pnlLookupResults != null )
            {
                m_pnlLookupResults.showViewer( true );
                final DisplayItemTabPanel viewer = (DisplayItemTabPanel) (m_pnlLookupResults.getRecordViewer());

                viewer.addItemSelectionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        // Each viewer selection replaces the stored item ids.
                        selectedItemIds = viewer.getVolumeCopiesPanel().getSelectedItems();
                    }
                } );

                m_pnlLookupResults.addActionListener( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        IRecordSetElement rse = getSelectedElement();
                        IRecordSet recordSet = searchPanel.getRecordSet();

                        // Only an item search without order and invoice qualifiers counts as a
                        // plain item search; detailed display is enabled only for a selected
                        // element of such a search.
                        boolean bInvSearch = true;
                        if(recordSet instanceof ItemSearchResult &&
                            ((ItemSearchResult) recordSet).
                                getOrderSearchQualifier() == null &&
                            ((ItemSearchResult) recordSet).
                                getInvoiceSearchQualifier() == null ){
                            bInvSearch = false;
                        }

                        boolean bItemSelected = (rse != null) && !bInvSearch;
                        switch( e.getID() ) {
                            case 3:
                                enableWizardButton(InvoiceStateObject.WIZARD_ACTION,
                                    rse != null );
                                enableWizardButton(
                                    InvoiceStateObject.DETAILED_DISPLAY,
                                    bItemSelected);
                                break;
                            case 1:
                                enableWizardButton(InvoiceStateObject.WIZARD_ACTION, rse != null );
                                enableWizardButton(
                                    InvoiceStateObject.DETAILED_DISPLAY,
                                    bItemSelected);
                                //a single hit is opened at once
                                if( recordSet != null && recordSet.getCount() == 1 ) {
                                    AbstractButton ab = searchPanel.getWizardButton(InvoiceStateObject.WIZARD_ACTION);
                                    if( ab != null ) {
                                        ab.doClick();
                                    }
                                }
                                break;
                            case 4:
                                //without the viewer no item is selected
                                if( !m_pnlLookupResults.isViewerShown() ){
                                    // With the viewer hidden, stale item ids are dropped so
                                    // isSelected uses the record fields.
                                    selectedItemIds=null;
                                }
                                onWizardAction();
                                break;
                            default:
                                break;
                        }
                    }
                } );
            }

            addWizardButtonsActionListener( new ActionListener() {

                public void actionPerformed( ActionEvent e ) {
                    // Button commands are the numeric ids registered above; a non-numeric command
                    // would throw NumberFormatException.
                    int id = Integer.parseInt(e.getActionCommand());

                    IRecordSetElement rse = getSelectedElement();
                    IRecordSet recordSet = searchPanel.getRecordSet();

                    boolean bInvSearch = true;
                    if(recordSet instanceof ItemSearchResult &&
                        ((ItemSearchResult) recordSet).
                            getOrderSearchQualifier() == null &&
                        ((ItemSearchResult) recordSet).
                            getInvoiceSearchQualifier() == null ){
                        bInvSearch = false;
                    }

                    boolean bItemSelected = (rse != null) && !bInvSearch;
                    switch( id ) {
                        case InvoiceStateObject.WIZARD_ACTION:
                            if( rse != null ) {
                                onWizardAction();
                            } else {
                                InvoiceStateObject.this.displayErrorMessage("$<please_select>");
                            }
                            break;
                        case InvoiceStateObject.DETAILED_DISPLAY:
                            // The detailed display uses the first viewer-selected item, or null
                            // when none is selected.
                            if( rse != null && bItemSelected ) {
                                ItemIdentifier selected = null;
                                if( selectedItemIds != null && !selectedItemIds.isEmpty() ) {
                                    selected = (ItemIdentifier) selectedItemIds.get( 0 );
                                }
                                InvoiceStateObject.this.startChildState( new LookupDetailedDisplayState( rse, selected ) );
                            }
                            break;
                        case 10009:
                            InvoiceStateObject.this.close();
                            break;
                        default:
                            break;
                    }//end of control - next steps

                }//end of button actions
            } );


            // Defaults are applied after the listeners are attached.
            setDefaults((ItemLookupPanel)getLookupPanel());
        }


        @Override
        protected void initializeLookupResultsPanel() {
            // Nothing needs to happen here.
        }

        /**
        * Set defaults for the search panel if any were stored from previous searches
        * These values or the defaults loaded from the lookup preferences file
        * are added to the panel.
        * @param panel - to set the defaults
        */
        protected void setDefaults(ItemLookupPanel panel) {
            // Each stored preference is applied only when non-empty; the acquisition library,
            // cycle and optional vendor come from properties and the data space.
            if( !searchPreferences.isMissingType() ) {
                panel.setLookupType(searchPreferences.type);
            }

            if( !searchPreferences.isMissingIndex() ) {
                panel.setLookupIndex(searchPreferences.index);
            }

            if( !searchPreferences.isMissingLibrary() ) {
                panel.setLibrary(searchPreferences.library);
            }

            ((InvoiceLookupPanel)panel).setAcqLibrary(bMaintenance ?
                            InvoiceStateObject.this.getProperty("PROP_ACQSESSION_MAINT_LIBR_D")
                            : InvoiceStateObject.this.getProperty("PROP_ACQSESSION_DISP_LIBR_D"));

            ((InvoiceLookupPanel)panel).setCycle(
                InvoiceStateObject.this.getProperty("PROP_ACQSESSION_CYCLE_D"));

            if( defaultVendor ){
                ((InvoiceLookupPanel)panel).setVendorID( InvoiceStateObject.this.getSimpleData( "VA" ) );
            }
        }



        /**
        * Custom enable buttons method. The viewer is only shown
        * for plain item searches.
        */
        public void enableButtons() {

            // Qualified item searches and acquisition browses disable toolbar controls 8 and 64
            // and hide the viewer; plain item searches and other result types show it only when
            // toggle 8 is selected.
            super.enableButtons();
            boolean bItemInvSearch = true;
            if(m_recordSet instanceof ItemSearchResult ){
                bItemInvSearch = ((
                    (ItemSearchResult) m_recordSet).
                           getOrderSearchQualifier()== null &&
                    ((ItemSearchResult) m_recordSet).
                        getInvoiceSearchQualifier() == null);
            } else if (m_recordSet instanceof AcquisitionBrowseResultSet ){
                bItemInvSearch = false;
            }
            if( !bItemInvSearch ){
                enableToolBarControl(
                    8, false);
                enableToolBarControl(
                    64, false );
                m_pnlLookupResults.showViewer(false);
            } else {
                JToggleButton jToggle =
                    (JToggleButton)getToolBarComponent(
                        8);
                m_pnlLookupResults.showViewer(jToggle != null && jToggle.isSelected());
            }
        }


        /**
            * Enable buttons.
            * @param changes - status for the wizard button,
            * non-zero enables the wizard button
            */
        public void enableButtons(int changes) {
            // Any non-zero value enables the main button, zero disables it.
            enableWizardButton(InvoiceStateObject.WIZARD_ACTION, changes != 0);
        }
    }

    //innerclass structure
    protected class SearchPreferences {
        /**
         * Null or empty values mean the preference is not applied.
         */
        private String type;
        private String index;
        private String library;
        public SearchPreferences(String type, String index, String library) {
            this.type = type;
            this.index = index;
            this.library = library;
        }

        public boolean isMissingType() {
            return type == null || type.length() == 0;
        }

        public boolean isMissingIndex() {
            return index == null || index.length() == 0;
        }

        public boolean isMissingLibrary() {
            return library == null || library.length() == 0;
        }

    }

    /**
     * Text, tooltip and mnemonic are passed to addButton in that order.
     */
    protected class ButtonInfo {
        private String text;
        private String tt;
        private String mnm;
        public ButtonInfo(String text, String tt, String mnm) {
            this.text = text;
            this.tt = tt;
            this.mnm = mnm;
        }
    }

}
