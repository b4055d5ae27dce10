/*
 * Edits the stored settings of the order modify workflow. initializeProperty copies twenty
 * properties into simple-data keys, the property screen edits those keys, and finalizeProperty
 * writes each key back under the same property name. Screen buttons open child property states for
 * three helpers, fetching screen data first so pending edits are kept. The key-to-property pairing
 * is kept only by matching lines in the two methods, so a property added to one must be added to
 * the other.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class OrderModifyPropertyState
    extends SubroutineProperty
{
    public OrderModifyPropertyState() {
        super();
    }

    /**
     * All three flags are fixed at true; nothing in this class can turn them off.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }

    /**
     * Each property goes into its own simple-data key so the screen edits the copy rather than the
     * property. A key missing from finalizeProperty would lose its edits, and a swapped pair would
     * write a value to the wrong property.
     */
    public void initializeProperty() {
        String displayRemoveOrderlineDialog = getProperty("PROP_ORDERMODIFY_DISPLAY_REMOVE_ORDERLINE_D");
        setSimpleData("y3", displayRemoveOrderlineDialog);
        String issnValidationEncoded = getProperty("PROP_ORDERMODIFY_ISXNDIALOG_NS");
        setSimpleData("zg", issnValidationEncoded);
        // For example, the value of PROP_ORDERMODIFY_LKUP_RBD lands in "wt" and is written back
        // from "wt" when the property state finishes.
        String defaultLookupType = getProperty("PROP_ORDERMODIFY_LKUP_RBD");
        setSimpleData("wt", defaultLookupType);
        String defaultLookupField = getProperty("PROP_ORDERMODIFY_LKUP_TYPE_D");
        setSimpleData("ws", defaultLookupField);
        String lookupLibraryPreference = getProperty("PROP_ORDERMODIFY_LKUP_LIB_D");
        setSimpleData("yj", lookupLibraryPreference);
        String originalReadyState = getProperty("PROP_ORDERMODIFY_DATE_READY_D");
        setSimpleData("wc", originalReadyState);
        String fundingId = getProperty("PROP_ORDERMODIFY_SEGMENT_FUND_ID_D");
        setSimpleData("wq", fundingId);
        String fundingHoldingCode = getProperty("PROP_ORDERMODIFY_SEGMENT_HOLDING_CODE_D");
        setSimpleData("wr", fundingHoldingCode);
        String fundingPrepay = getProperty("PROP_ORDERMODIFY_SEGMENT_PREPAY_D");
        setSimpleData("w7", fundingPrepay);
        String fundingReceiving = getProperty("PROP_ORDERMODIFY_SEGMENT_RECEIVING_D");
        setSimpleData("w8", fundingReceiving);
        String fundingLoading = getProperty("PROP_ORDERMODIFY_SEGMENT_LOADING_D");
        setSimpleData("w9", fundingLoading);
        String bibDescriptionHelperTimeout = getProperty("PROP_ORDERMODIFY_SHOW_BIB_DESC_HELPER_S");
        setSimpleData("wm", bibDescriptionHelperTimeout);
        String orderReportHelperTimeout = getProperty("PROP_ORDERMODIFY_ORDER_REPORT_HELPER_S");
        setSimpleData("xx", orderReportHelperTimeout);
        String viewOrderReportHelperTimeout = getProperty("PROP_ORDERMODIFY_VIEW_ORDER_REPORT_HELPER_S");
        setSimpleData("xw", viewOrderReportHelperTimeout);
        String orderLineSaveToFileHelperTimeout = getProperty("PROP_ORDERMODIFY_ORDERLINE_SAVE_TO_FILE_H");
        setSimpleData("wo", orderLineSaveToFileHelperTimeout);
        String breakTitleLinkHelperTimeout = getProperty("PROP_ORDERMODIFY_BREAK_TITLE_LINK_HELPER_S");
        setSimpleData("xo", breakTitleLinkHelperTimeout);
        String changeTitleLinkHelperTimeout = getProperty("PROP_ORDERMODIFY_CHANGE_TITLE_LINK_HELPER_S");
        setSimpleData("xp", changeTitleLinkHelperTimeout);
        String replaceDistrFundHelperTimeout = getProperty("PROP_ORDERMODIFY_REPLACE_DISTR_FUND_HELPER_S");
        setSimpleData("xq", replaceDistrFundHelperTimeout);
        String allLinesHelperTimeout = getProperty("PROP_ORDERMODIFY_ALL_LINES_H");
        setSimpleData("wp", allLinesHelperTimeout);
        String recalculateHelperTimeout = getProperty("PROP_ORDERMODIFY_RECALCULATE_HELPER_S");
        setSimpleData("zt", recalculateHelperTimeout);
    }

    /**
     * Writes every key back without checks and returns true, so finishing never fails in this
     * method.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_ORDERMODIFY_DISPLAY_REMOVE_ORDERLINE_D", getSimpleData("y3"));
        setProperty("PROP_ORDERMODIFY_ISXNDIALOG_NS", getSimpleData("zg"));
        setProperty("PROP_ORDERMODIFY_LKUP_RBD", getSimpleData("wt"));
        setProperty("PROP_ORDERMODIFY_LKUP_TYPE_D", getSimpleData("ws"));
        setProperty("PROP_ORDERMODIFY_LKUP_LIB_D", getSimpleData("yj"));
        setProperty("PROP_ORDERMODIFY_DATE_READY_D", getSimpleData("wc"));
        setProperty("PROP_ORDERMODIFY_SEGMENT_FUND_ID_D", getSimpleData("wq"));
        setProperty("PROP_ORDERMODIFY_SEGMENT_HOLDING_CODE_D", getSimpleData("wr"));
        setProperty("PROP_ORDERMODIFY_SEGMENT_PREPAY_D", getSimpleData("w7"));
        setProperty("PROP_ORDERMODIFY_SEGMENT_RECEIVING_D", getSimpleData("w8"));
        setProperty("PROP_ORDERMODIFY_SEGMENT_LOADING_D", getSimpleData("w9"));
        setProperty("PROP_ORDERMODIFY_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
        setProperty("PROP_ORDERMODIFY_ORDER_REPORT_HELPER_S", getSimpleData("xx"));
        setProperty("PROP_ORDERMODIFY_VIEW_ORDER_REPORT_HELPER_S", getSimpleData("xw"));
        setProperty("PROP_ORDERMODIFY_ORDERLINE_SAVE_TO_FILE_H", getSimpleData("wo"));
        setProperty("PROP_ORDERMODIFY_BREAK_TITLE_LINK_HELPER_S", getSimpleData("xo"));
        setProperty("PROP_ORDERMODIFY_CHANGE_TITLE_LINK_HELPER_S", getSimpleData("xp"));
        setProperty("PROP_ORDERMODIFY_REPLACE_DISTR_FUND_HELPER_S", getSimpleData("xq"));
        setProperty("PROP_ORDERMODIFY_ALL_LINES_H", getSimpleData("wp"));
        setProperty("PROP_ORDERMODIFY_RECALCULATE_HELPER_S", getSimpleData("zt"));
        return true;
    }

    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        // A new property screen is created each time this draws.
        OrderModifyPropertyScreen screen = new OrderModifyPropertyScreen();
        drawScreen(screen, true);
    }

    protected void handleUserAction(ActionObject actionObject) {
        // The superclass handles every action first; the switch below then adds handling for
        // screen buttons only.
        super.handleUserAction(actionObject);
        switch (getActionType(actionObject)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Screen fields are fetched before any child state opens, so values edited so far
                // are kept in the data.
                fetchScreenData();
                switch (getScreenButtonActionId(actionObject)) {
                    // Button 1 opens the bibliographic description helper settings, 1024 the order
                    // report settings and 4096 the orderline save-to-file settings; other ids do
                    // nothing here.
                    case 1:
                        startChildState(new BibliographicDescriptionHelperProperty());
                        break;
                    case 1024:
                        startChildState(new ProduceOrderReportProperty());
                        break;
                    case 4096:
                        startChildState(new OrderLineSaveToFileHelperProperty());
                        break;
                }
                break;
        }
    }

}
