/*
 * Drives the step that adds order lines to an existing order, on top of OrderModifyState. The
 * constructor hands the parent the fixed arguments 0 and 5 plus a shared map of logical keys to
 * property names. showPanel sets up the order search panel. getRecord loads the chosen order and
 * adapts the screen to its kind. showRecord then opens an order line add unless configured not to.
 * remapWindow closes this state when a returning add-line or duplicate-helper state was closed, so
 * closing the child also ends this workflow.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.shared.AcqSessionState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class AddOrderlinesState extends OrderModifyState
{
    /**
     * Logical key to property name table, filled once in the static block and shared by every
     * instance; the constructor passes it to the parent unchanged.
     */
    private static final HashMap orderlineProps;

    static {
        orderlineProps = new HashMap();
        orderlineProps.put("SEARCHTYPE", "PROP_ORDERADDORDERLINES_LKUP_ITEM_RBD");
        orderlineProps.put("SEARCHINDEX", "PROP_ORDERADDORDERLINES_LKUP_ITEM_TYPE_D");
        orderlineProps.put("SEARCHLIBRARY", "PROP_ORDERADDORDERLINES_LKUP_ITEM_LIB_D");
        orderlineProps.put("TITLEOPTIONS", "PROP_ORDERADDORDERLINES_ALLOW_ITEM_LOOKUP_FLOW_S");
        orderlineProps.put("FROMSEARCHSOURCE", "PROP_ORDERADDORDERLINES_ALLOW_GET_ITEM_FROM_SEARCH_SOURCE_S");
        orderlineProps.put("ADDTEMPTITLE", "PROP_ORDERADDORDERLINES_ALLOW_ADD_TEMP_TITLE_FLOW_S");
        orderlineProps.put("SKIPLOOKUP", "PROP_ORDERADDORDERLINES_ALLOW_SKIP_ITEM_LOOKUP_S");
        orderlineProps.put("QUANTITY", "PROP_ORDERADDORDERLINES_LINE_NUM_COPIES_D");
        orderlineProps.put("BIBENTRIES", "PROP_ORDERADDORDERLINES_BIB_ENTRIES_D");
        orderlineProps.put("UNITPRICE", "PROP_ORDERADDORDERLINES_LINE_UNIT_PRICE_D");
        orderlineProps.put("DISCOUNT", "PROP_ORDERADDORDERLINES_LINE_DISCOUNT_D");
        orderlineProps.put("REQUSERID", "PROP_ORDERADDORDERLINES_LINE_REQ_USER_ID_D");
        orderlineProps.put("REQNUMBER", "PROP_ORDERADDORDERLINES_LINE_REQNO_D");
        orderlineProps.put("PARTSINSET", "PROP_ORDERADDORDERLINES_LINE_MULTI_PARTS_D");
        orderlineProps.put("ISXNVALIDATE", "PROP_ORDERADDORDERLINES_ISXNDIALOG_NS");
        orderlineProps.put("ALLOWDATEMAILED", "PROP_ORDERADDORDERLINES_ALLOW_LINE_DATE_MAILED_D");
        orderlineProps.put("DATEMAILED", "PROP_ORDERADDORDERLINES_LINE_DATE_MAILED_D");
        orderlineProps.put("SEGMENTTEMPLATE", "PROP_ORDERADDORDERLINES_USE_QTY_MATCH_FOR_ORDMAP_S");
        orderlineProps.put("FUNDID", "PROP_ORDERADDORDERLINES_SEGMENT_FUND_ID_D");
        orderlineProps.put("HOLDCODE", "PROP_ORDERADDORDERLINES_SEGMENT_HOLDING_CODE_D");
        orderlineProps.put("PREPAY", "PROP_ORDERADDORDERLINES_SEGMENT_PREPAY_D");
        orderlineProps.put("RECEIVING", "PROP_ORDERADDORDERLINES_SEGMENT_RECEIVING_D");
        orderlineProps.put("LOADING", "PROP_ORDERADDORDERLINES_SEGMENT_LOADING_D");
        orderlineProps.put("DAYSINSUBPERIOD", "PROP_ORDERADDORDERLINES_LINE_SUB_PERIOD_D");
        orderlineProps.put("RENEWALDATE", "PROP_ORDERADDORDERLINES_LINE_RENEW_DATE_D");
        orderlineProps.put("BIBDESCRIPTION", "PROP_ORDERADDORDERLINES_SHOW_BIB_DESC_HELPER_S");
        orderlineProps.put("RECALCULATE_QUANTITY", "PROP_ORDERADDORDERLINES_RECALCULATE_HELPER_S");
    }
    
    public AddOrderlinesState() {
        // The 5 here matches the first argument given to OrderModifyScreen in initializeScreen.
        super(0, 5, AddOrderlinesState.orderlineProps);
    }
    
    protected void callOrderlineState() {
    }
    
    protected String getScreenTitle() {
        return "$<order_ordlinadd_wfsf_balloon>";
    }
    
    protected void showPanel() {
        // True only when the session's library type is exactly 2; the panel receives this flag.
        final boolean libraryOrgTypeTwo = AcqSessionState.getLibraryType(this.getAssociatedWizard()) == 2;
        OrderStateObject.SearchPreferences searchPrefs = null;
        OrderStateObject.ButtonInfo buttonInfo = null;
        // Order lookup uses the LKUP_RBD, LKUP_TYPE and LKUP_LIB properties, not the LKUP_ITEM
        // ones in the table above.
        searchPrefs = new OrderStateObject.SearchPreferences(this.getProperty("PROP_ORDERADDORDERLINES_LKUP_RBD"), this.getProperty("PROP_ORDERADDORDERLINES_LKUP_TYPE_D"), this.getProperty("PROP_ORDERADDORDERLINES_LKUP_LIB_D"));
        buttonInfo = new OrderStateObject.ButtonInfo("$<add_orderlines_button>", "$<add_orderlines_button>", "$<add_orderlines_mnm_button>");
        // The new panel goes both into the inherited searchPanel field and into a local typed
        // reference; listeners are attached before it is activated.
        final OrderStateObject.OrderSearchPanel panel = (OrderStateObject.OrderSearchPanel)( searchPanel = new OrderStateObject.OrderSearchPanel(searchPrefs, buttonInfo, libraryOrgTypeTwo));
        if (searchPanel != null) {
            panel.addListeners();
            this.activate(searchPanel);
        }
    }
    
    protected boolean showAddOrderlineScreen() {
        // Any value other than exactly "N" opens the add screen; for example "Y" gives true and
        // "N" gives false.
        return !Clib.strEqual(this.getProperty("PROP_ORDERADDORDERLINES_ADDFIRSTLINE_D"), "N");
    }
    
    protected void initializeScreen() {
        // orderType may still hold its earlier value here; getRecord resets the screen's create
        // type once the order has been read.
        this.orderModifyScreen = new OrderModifyScreen(5, this.orderType, false);
    }
    
    protected String getDateReady() {
        return this.getProperty("PROP_ORDERADDORDERLINES_DATE_READY_D");
    }
    
    protected void addButtons() {
        // Three step buttons, identified by 7, 10005 and 10009, for finish, save and close with
        // their tooltips.
        this.addNextStepWithToolTip(7, "$<finish:u>", "$<mark_order_ready_tooltip>");
        this.addNextStepWithToolTip(10005, "$<save_your_changes_button>", "$<save_changes_ordertab_tooltip>");
        this.addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<abandon_unsaved_order_changes_and_close_tooltip>");
    }
    
    protected void addOrderReportHelpers() {
        // Report helpers are added only when this state has no parent state, i.e. when it runs as
        // the top of its wizard.
        if (this.getParentState() == null) {
            this.addHelper(15, "PROP_ORDERADDORDERLINES_ORDER_REPORT_HELPER_S", "0ordproduce", "$<produce_order_report:c>");
            this.addHelper(16, "PROP_ORDERADDORDERLINES_VIEW_ORDER_REPORT_HELPER_S", "0ordrevrept", "$<view_order_reports:c>");
        }
    }
    
    protected boolean getRecord(final DataList scanData) {
        boolean bGot = false;
        // All fields of the scanned entry are copied first, so the flags set below override any
        // copied values with the same keys.
        this.copyFromEntry(scanData, "_ALL");
        this.setSimpleData("SA", "ALL");
        this.setSimpleData("de", "Y");
        this.setSimpleData("df", "Y");
        this.setSimpleData("dg", "Y");
        this.setSimpleData("dh", "Y");
        this.setSimpleData("dj", "Y");
        this.setSimpleData("Xj", "ALL");
        // dZ is removed rather than set, so a value copied from the entry above does not reach the
        // refresh.
        this.deleteSimpleData("dZ");
        this.setSimpleData("QR", "Y");
        this.setSimpleData("Sl", "Y");
        this.setSimpleData("de", "Y");
        this.setSimpleData("dj", "Y");
        this.setSimpleData("Qb", "Y");
        // Only a successful refresh sets the order type, updates the screen and adds folders and
        // helpers; on failure the method returns false and none of that happens.
        if (this.refreshOrderInfo()) {
            bGot = true;
            this.orderType = this.getOrderKind();
            // A kind of 0 shows an error but does not stop loading; the screen still gets create
            // type 0 and folders and helpers are added.
            if (this.orderType == 0) {
                this.displayErrorMessage("$<order_type_info_missing_msg>");
            }
            this.orderModifyScreen.setCreateType(this.orderType);
            this.addFolders(true);
            this.addHelpers(true);
        }
        return bGot;
    }
    
    protected void showRecord() {
        // The parent shows the record first, so the order line add opens over an already displayed
        // order.
        super.showRecord();
        if (this.showAddOrderlineScreen()) {
            this.addOrderline(true);
        }
    }
    
    protected boolean saveData() {
        // The save result is exactly the boolean from updateOrder.
        return this.updateOrder();
    }
    
    public void remapWindow() {
        // Only a closed OrderLineAddState or OrderlineDuplicateHelperState closes this state; in
        // every case the parent remap still runs afterwards.
        StateObject returningState = this.getReturnedFromState();
        if (returningState instanceof OrderLineAddState) {
            if (((OrderLineAddState)returningState).isClosed()) {
                this.close();
            }
        }
        else if (returningState instanceof OrderlineDuplicateHelperState && ((OrderlineDuplicateHelperState)returningState).isClosed()) {
            this.close();
        }
        super.remapWindow();
    }
    
}
