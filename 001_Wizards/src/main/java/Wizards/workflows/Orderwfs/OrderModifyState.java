/*
 * Runs the order modify workflow. A lookup panel configured from properties lets the user pick a
 * record, getRecord loads either the order header or one orderline, and the folders and helpers
 * are rebuilt to match. Whether folder 7 is present marks the single-orderline view, and both
 * saveData and handleUserAction read that marker. Saving writes the header first and then, in that
 * view, the orderline, after which the orderline is reloaded. Most steps pass data to commands
 * through simple-data keys set just before sendCommand.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.shared.AcqSessionState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

public class OrderModifyState
    extends OrderStateObject
{
    /**
     * Shared by every instance; the default constructor passes it up, mapping ISXNVALIDATE to the
     * ISXN dialog property.
     */
    private static final HashMap<String, String> orderlineProps = new HashMap<String, String>();
    static {
        orderlineProps.put("ISXNVALIDATE", "PROP_ORDERMODIFY_ISXNDIALOG_NS");
    }
    protected OrderModifyScreen orderModifyScreen;

    public OrderModifyState() {
        // Order type 0 and action 2; action 2 is what makes addButtons include the Finish button.
        this(0, 2, orderlineProps);
    }

    public OrderModifyState(int aOrderType, int anAction, HashMap aPropMap) {

        super(aOrderType, anAction, aPropMap);
    }

    protected void startState() {
        enablePrintMenu(false);
        enablePrintToolbarButton(false);
        setScreenTitle("$<item_lookup>");
        addFolders(true);
        addButtons();
        // initializeScreen must run before drawScreen because it creates the screen being drawn.
        initializeScreen();
        drawScreen(orderModifyScreen, true);
        showPanel();
    }

    protected void initializeScreen() {
        orderModifyScreen = new OrderModifyScreen(2, orderType, false);
    }

    protected String getScreenTitle() {
        return "$<modify_order>";
    }

    protected void showPanel() {
        // Library type 2 selects the technical services form of the panel; the three lookup
        // defaults are the properties OrderModifyPropertyState edits.
        boolean isTechServices = AcqSessionState.getLibraryType(getAssociatedWizard()) == 2;
        searchPanel = new OrderSearchPanel(
            new SearchPreferences(
                getProperty("PROP_ORDERMODIFY_LKUP_RBD"),
                getProperty("PROP_ORDERMODIFY_LKUP_TYPE_D"),
                getProperty("PROP_ORDERMODIFY_LKUP_LIB_D")
            ),
            new ButtonInfo("$<modify_order>", "$<modify_order>", "$<modify_order_mnm>"),
            isTechServices
        );
        if (searchPanel != null) {
            searchPanel.addListeners();
            activate(searchPanel);
        }
    }

    protected void callOrderlineState() {
        callOrderlineState(null, 3);
    }

    protected String getDateReady() {
        return getProperty("PROP_ORDERMODIFY_DATE_READY_D");
    }

    /**
     * An entry whose "wa" is ORDER loads the header through getModifyOrderInfo. Any other value
     * sets "Nf" to ALL and needs both retrieveItem and getModifyOrderlineInfo, the second skipped
     * if the first fails. A zero order kind shows a message but does not stop the load. On success
     * the folders and helpers are rebuilt for the branch taken, and the orderline branch also
     * builds the segment tree and seeds "y0" from a session property.
     */
    protected boolean getRecord(DataList aListEntry) {
        boolean success = false;
        if (getOrderInfo(aListEntry)) {
            orderType = getOrderKind();
            if (orderType == 0) {
                displayErrorMessage("$<order_type_info_missing_msg>");
            }
            boolean isHeaderSelected = Clib.strEqual(getEntryData(aListEntry, "wa"), "ORDER");
            if (isHeaderSelected) {
                success = getModifyOrderInfo();
            }
            else {
                setSimpleData("Nf", "ALL");
                success = retrieveItem(true) && getModifyOrderlineInfo();
            }
        }
        if (success) {
            boolean allLines = Clib.strEqual(getEntryData(aListEntry, "wa"), "ORDER");
            orderModifyScreen.setCreateType(orderType);
            if (!allLines) {
                createSegmentTree(true);
                setSimpleData("y0", getProperty("PROP_ACQSESSION_SUM_FUNDING_QUANTITIES"));
            }
            addFolders(allLines);
            addHelpers(allLines);
        }
        return success;
    }

    protected boolean getModifyOrderInfo() {
        // "SA" is held at NO while fk runs and is put back once the order has been retrieved.
        String existingOrderStatus = getSimpleData("SA");
        setSimpleData("SA", "NO");
        setSimpleData("de", "Y");
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dh", "Y");
        setSimpleData("dj", "Y");
        int iRC = sendCommand("fk");
        if (iRC == 0) {
            iRC = retrieveOrderInfo();
            setSimpleData("SA", existingOrderStatus);
        }
        else {
            handleStandardError(iRC);
        }
        return iRC == 0;
    }

    protected boolean getModifyOrderlineInfo() {
        int iRC;
        boolean success = false;
        String existingOrderlineStatus = null;
        // "NQ" is recorded before the commands run so that any change they make to it can be
        // undone below.
        if (!missingRequiredSimpleData("NQ")) {
            existingOrderlineStatus = getSimpleData("NQ");
        }
        iRC = sendCommand("iI");
        if (iRC == 0) {
            setSimpleData("Se", "Y");
            boolean isCancelOnHoldEnabled = OrderCommon.isAutoCancelOnOrderHold();
            // "Qm" is set only around iV and removed right after, so it does not stay in the data
            // for later commands.
            if (isCancelOnHoldEnabled) {
                setSimpleData("Qm", "Y");
            }
            iRC = sendCommand("iV");
            if (isCancelOnHoldEnabled) {
                deleteSimpleData("Qm");
            }
            if (iRC != 0) {
                if (isSimpleDataPresent("MA")) {
                    displayErrorMessage(getSimpleData("MA"));
                }
                else {
                    displayExceptionMessage(iRC);
                }
            }
            // This overwrites the iV result, so an iV failure is shown to the user, but the return
            // value depends on iI and this retrieval.
            iRC = retrieveOrderInfo();
            // if the original order line status value existed then be
            // sure it is not changed - it should not be
            if (existingOrderlineStatus != null
                && !Clib.strEqual(existingOrderlineStatus, getSimpleData("NQ"))) {
                setSimpleData("NQ", existingOrderlineStatus);
                // Edited flags are cleared so that putting the old status back does not count as a
                // user change.
                clearSimpleDataEditedFlags("NQ");
            }
        }
        else {
            handleStandardError(iRC);
        }
        success = iRC == 0;
        return success;
    }

    protected void addHelpers(boolean dontShowAllHelpers) {
        removeHelperButtons();
        // The header view gets only the display-all-orderlines helper, and the orderline view gets
        // six orderline helpers; both then get the report helpers and an editability update.
        if (dontShowAllHelpers) {
            addHelper(2,
                "PROP_ORDERMODIFY_ALL_LINES_H", "0ordlindisall",
                "$<display_all_orderlines>");
        }
        else {
            addHelper(1,
                "PROP_ORDERMODIFY_SHOW_BIB_DESC_HELPER_S", "0bib",
                "$<wfs_all_3_balloon>");
            addHelper(4,
                "PROP_ORDERMODIFY_CHANGE_TITLE_LINK_HELPER_S", "0edlink",
                "$<order_ordmod_wfsf1_balloon>");
            addHelper(8,
                "PROP_ORDERMODIFY_BREAK_TITLE_LINK_HELPER_S", "0breaktitle",
                "$<break_title_link_helper>");
            addHelper(3,
                "PROP_ORDERMODIFY_REPLACE_DISTR_FUND_HELPER_S", "0disaffiliatece",
                "$<order_ordfrm_wfsl5_balloon>");
            addHelper(17,
                "PROP_ORDERMODIFY_ORDERLINE_SAVE_TO_FILE_H", "0orddatasav", "$<save_to_file>");
            addHelper(20,
                "PROP_ORDERMODIFY_RECALCULATE_HELPER_S", "calculator",
                "$<recalculate_funding_orderline_quantities>");
        }
        addOrderReportHelpers();
        updateHelpers();
    }

    protected void addOrderReportHelpers() {
        // The report helpers are added only when this state has no parent state.
        if (getParentState() == null) {
            addHelper(15,
                "PROP_ORDERMODIFY_ORDER_REPORT_HELPER_S", "0ordproduce",
                "$<produce_order_report:c>");
            addHelper(16,
                "PROP_ORDERMODIFY_VIEW_ORDER_REPORT_HELPER_S", "0ordrevrept",
                "$<view_order_reports:c>");
        }
    }

    protected void addFolders(boolean dontShowAllFolders) {
        removeFolders();
        // The header view shows the order and orderline-list folders with the list on top; folder
        // 7 exists only in the orderline layout, which isSingleOrderline relies on.
        if (dontShowAllFolders) {
            addFolder(1, "$<order:u>");
            addFolder(2,
                "$<ordlins:u>");
            setTopTab(2);
        }
        else {
            addOrderlineFolders();
        }
    }

    protected void addOrderlineFolders() {
        addFolder(1, "$<order:u>");
        addFolder(9,
            "$<title_info:u>");
        addFolder(3, "$<ordlin:u>");
        addFolder(7,
            "$<segments:u>");
        setTopTab(3);
    }

    protected void addButtons() {
        addNextStep(10005, "$<save_your_changes_button>");
        if (action == 2) {
            addNextStep(7, "$<finish:u>");
        }
        addNextStep(5, "$<return_to_lookup_btn>");
        addNextStep(4, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
    }

    protected void updateHelpers() {
        // Helper 4 needs tab 9 on top, helper 8 also needs a catalog-linked orderline, helper 3
        // needs tab 7, helper 1 needs "QO" of 1 plus a catalog link, and helper 2 needs any other
        // "QO" value.
        boolean isOrderlineSelected = (topTab == 9)
            ? isOrderlineLinkedToCatalog()
            : false;

        setHelperEditable(4,
            topTab == 9
        );
        setHelperEditable(8,
            isOrderlineSelected
        );

        setHelperEditable(3,
            topTab == 7
        );
        setHelperEditable(1,
            isEditableBibDescriptionHelper()
        );
        setHelperEditable(2,
            !Clib.strEqual(getSimpleData("QO"), "1")
        );
    }

    /**
     * Left empty, so the buttons stay as addButtons set them.
     */
    protected void updateButtons() {
    }

    /**
     * Returns the raw code; only positive codes are reported here, while callers treat any nonzero
     * code as failure.
     */
    protected int retrieveOrderInfo() {
        int iRC;
        deleteSimpleData("dZ");
        setSimpleData("QR", "Y");
        setSimpleData("Sl", "Y");
        setSimpleData("de", "Y");
        setSimpleData("dj", "Y");
        setSimpleData("Qb", "Y");
        iRC = sendCommand("iI");
        if (iRC > 0) {
            handleStandardError(iRC);
        }
        return iRC;
    }

    protected boolean isEditableBibDescriptionHelper() {
        return Clib.strEqual(getSimpleData("QO"), "1")
            && isOrderlineLinkedToCatalog();
    }

    protected boolean saveOrderline() {
        // The first update is told whether list "Ls" changed under "iU". The second update and
        // ISXN validation run only after the first succeeds, and validation is skipped if the
        // second update fails.
        boolean success = updateOrderLine(false, false, modifiedListData("iU", "Ls"), false);
        if (success && (!updateOrderLine(true, true, false, true) || !validateISXN())) {
            success = false;
        }
        return success;
    }

    private boolean isSingleOrderline() {
        return folders.getIndexById(7) != -1;
    }

    protected boolean saveData() {
        // The header is always saved first. In the single-orderline view the orderline is saved
        // only if the header save succeeded, and success needs both saves.
        boolean headerSaved = updateOrder();
        return isSingleOrderline() ? headerSaved && saveOrderline() : headerSaved;
    }

    protected void handleUserAction(ActionObject actionObject) {
        DataList datalist;
        int oFndx;
        switch (getActionType(actionObject)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObject)) {
                    case 10005:
                        fetchScreenData();
                        if (saveData()) {
                            if (isSingleOrderline()) {
                                // reload the saved orderline, keeping the current tab and "y0" value
                                datalist = new DataList(null);
                                copyToEntry(datalist, "QT");
                                copyToEntry(datalist, "AH");
                                copyToEntry(datalist, "QA");
                                copyToEntry(datalist, "QH");
                                oFndx = getTopTab();
                                SimpleData sd = stack.finddata("y0");
                                String y0 = sd != null ? sd.getData() : "";
                                getRecord(datalist);
                                // getRecord reseeds "y0" from the session property, so a value
                                // that existed before the reload is put back over it.
                                if (sd != null) {
                                    setSimpleData("y0", y0);
                                }
                                setTopTab(oFndx);
                            }
                            refreshScreen();
                            if (topTab == 2) {
                                // On the orderline-list tab, a lost selection falls back to the
                                // first row.
                                if (selectedIndex == -1) {
                                    selectedIndex = 0;
                                }
                                setSelectedIndex("LL", selectedIndex);
                            }
                        }
                        // The superclass still receives the save action, whether or not saving
                        // succeeded.
                        super.handleUserAction(actionObject);
                        break;
                    default:
                        super.handleUserAction(actionObject);
                        break;
                }
                break;
            default:
                super.handleUserAction(actionObject);
                break;
        }
    }

    protected void enablePrinting() {
        // Turns back on the print controls that startState disables.
        enablePrintMenu(true);
        enablePrintToolbarButton(true);
    }

    protected void dispose() {
        orderModifyScreen = null;
        super.dispose();
    }
}
