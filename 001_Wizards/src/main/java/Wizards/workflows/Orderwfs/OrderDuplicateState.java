/*
 * Drives an order-duplication workflow. A search panel supplies the chosen order to getRecord,
 * which starts a cycle-specific helper child state. When that helper returns an ORDER entry,
 * remapWindow opens PromptForNewOrderInfoState to collect a new order id, vendor, order type and
 * fiscal cycle. That prompt validates the input, checks the new id with the "kI" command and adds
 * the order with "kR". remapWindow then reads the prompt's flags to refresh the order, open an
 * orderline state, or hand off to PromptForOrderExtInfoState. Simple data codes such as QA, QL,
 * AH, AS, VA and QH carry values between the outer state, its inner prompt and the server
 * commands.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.shared.AcqSessionState;
import Wizards.workflows.Gadgets.SelectVendorWizard;
import Wizards.workflows.Verifywfs.AllOrderTypes;
import Wizards.workflows.Verifywfs.BuildFiscalCycleList;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class OrderDuplicateState extends OrderStateObject {
    /**
     * Codes that remapWindow copies from the helper's returned orderline entry into simple data,
     * together with VA, when that entry is marked ORDER under wb.
     */
    public static final String[] orderlineDataCodes = {"QA", "QT", "AH", "QH", "SA"};
    /**
     * Filled once by the static block below and passed to the superclass by the no-argument
     * constructor, so every default-built instance shares this one map.
     */
    private static final HashMap<String, String> orderlineProps = new HashMap();
    /**
     * Set in startState from PROP_ORDERDUPLICATE_AUTO_GENERATE_ID_S. "AUTO", "SAME" or any other
     * value chooses QL's default in setDefaultData, the field the prompt focuses first, and
     * whether the prompt draws the QL field at all.
     */
    protected String autoGenerateId = null;
    /**
     * Created in startState; remapWindow calls setCreateType on it, so a child state must not
     * return before startState has run.
     */
    protected OrderModifyScreen orderScreen;
    static {
        orderlineProps.put("ISXNVALIDATE", "PROP_ORDERDUPLICATE_ISXNDIALOG_NS");
        orderlineProps.put("RECALCULATE_QUANTITY", "PROP_ORDERDUPLICATE_RECALCULATE_HELPER_S");
    }

    public OrderDuplicateState() {
        // The same stateType 10 is also given to OrderModifyScreen in startState and to the helper
        // state in getRecord.
        super(0, 10, orderlineProps);
    }

    public OrderDuplicateState(int createType, int stateType, HashMap props) {
        super(createType, stateType, props);
    }

    protected void startState() {
        // autoGenerateId is read first because setDefaultData and the prompt screen both depend on
        // it; helpers, folders and buttons are registered before drawScreen.
        autoGenerateId = getAutoGenerateId();
        setScreenTitle("$<item_lookup>");
        addHelpers();
        addFolders();
        addButtons();
        orderScreen = new OrderModifyScreen(10);
        drawScreen(orderScreen, true);
        showPanel();
    }

    @Override
    protected String getScreenTitle() {
        // Also used as the prefix of the error dialog title in isValidNewOrderId, giving
        // "$<duplicate_order> $<error:u>".
        return "$<duplicate_order>";
    }

    private String getAutoGenerateId() {
        return getProperty("PROP_ORDERDUPLICATE_AUTO_GENERATE_ID_S");
    }

    @Override
    protected void showPanel() {
        // Search preferences come from three properties; the last constructor argument is true
        // only when the session's library type for this wizard is 2.
        searchPanel = new OrderSearchPanel(new SearchPreferences(getProperty("PROP_ORDERDUPLICATE_LKUP_RBD"), getProperty("PROP_ORDERDUPLICATE_LKUP_TYPE_D"),
                getProperty("PROP_ORDERDUPLICATE_LKUP_LIB_D")), new ButtonInfo("$<duplicate_order_button>", "$<duplicate_order_button>",
                "$<duplicate_order_mnm>"), (AcqSessionState.getLibraryType(getAssociatedWizard()) == 2));
        if (searchPanel != null) {
            searchPanel.addListeners();
            activate(searchPanel);
        }
    }

    @Override
    protected String getDateReady() {
        return getProperty("PROP_ORDERDUPLICATE_DATE_READY_D");
    }

    @Override
    protected boolean getRecord(DataList selected) {

        // Marks the selected entry with ORDER under both wa and wb. remapWindow accepts the
        // helper's returned orderline only when its wb equals ORDER.
        setEntryData(selected, "wa", "ORDER");
        setEntryData(selected, "wb", "ORDER");
        // Duplication continues in remapWindow once this child state returns.
        startChildState(new OrderDisplayCycleSpecificHelperState(selected, 0, 10));

        return false;
    }

    protected int retrieveOrderInfo() {
        int err = -1;
        // dZ is cleared and five flags are set to Y before iI is sent. A positive error is passed
        // to handleStandardError and is still returned, so callers can test the value themselves.
        deleteSimpleData("dZ");

        //Setting the flags to retrieve all the data required.
        setSimpleData("QR", "Y");
        setSimpleData("Sl", "Y");
        setSimpleData("de", "Y");
        setSimpleData("dj", "Y");
        setSimpleData("Qb", "Y");

        err = sendCommand("iI");
        if (err > 0) {
            handleStandardError(err);
        }
        return err;
    }

    protected void addHelpers() {
        addHelper(2, "PROP_ORDERDUPLICATE_ALL_LINES_H", "0ordlindisall", "$<display_all_orderlines>");

        /* Save to file and report helpers only when there is no parent state */
        if (this.getParentState() == null) {
            addHelper(17, "PROP_ORDERDUPLICATE_ORDERLINE_SAVE_TO_FILE_H", "0orddatasav", "$<save_to_file>");
            addHelper(15, "PROP_ORDERDUPLICATE_ORDER_REPORT_HELPER_S", "0ordproduce", "$<produce_order_report:c>");
            addHelper(16, "PROP_ORDERDUPLICATE_VIEW_ORDER_REPORT_HELPER_S", "0ordrevrept", "$<view_order_reports:c>");
        }
    }

    protected void addFolders() {
        // Two folders are added, and setTopTab(2) puts the folder added with id 2 on top.
        addFolder(1, "$<order:u>");
        addFolder(2, "$<ordlins:u>");
        setTopTab(2);
    }

    protected void addButtons() {
        // Button 10003 is the default. handleUserAction handles 10003 itself, while 5, 4 and 10009
        // end up in the superclass.
        addNextStep(10003, "$<save_your_changes_button>");
        setDefaultButton(10003);
        addNextStep(5, "$<return_to_lookup_btn>");
        addNextStep(4, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
    }

    protected boolean isEditableBibDescriptionHelper() {
        // True only when QO is exactly "1".
        return Clib.strEqual(getSimpleData("QO"), "1");
    }

    protected boolean saveOrderline() {
        boolean rc = true;

        // The first update takes the modified-list result for iU/Ls. The second update runs only
        // if the first succeeds, and only its success leads to validateISXN, whose result becomes
        // the return value. Any earlier failure returns false.
        rc = updateOrderLine(false, false, modifiedListData("iU", "Ls"), false);
        if (rc) {
            if (updateOrderLine(true, true, false, true)) {
                rc = validateISXN();
            } else {
                rc = false;
            }
        }

        return rc;
    }

    protected boolean saveData() {       
        boolean rc = true;

        // The orderline save runs only when SA is present and is neither "ALL" nor "NO". In that
        // case the return value is true only when both the order and orderline saves succeed.
        rc = updateOrder();
        if (!missingRequiredSimpleData("SA") && (!Clib.strEqual(getSimpleData("SA"), "ALL")) && (!Clib.strEqual(getSimpleData("SA"), "NO"))) {
            // saveOrderline is evaluated before rc, so it still runs when updateOrder failed. For
            // example, updateOrder false and saveOrderline true give false.
            rc = saveOrderline() && rc;
        }

        return rc;
    }

    protected void setDefaultData() {
        // AS starts as AH. With autoGenerateId "AUTO", QL becomes AUTO; with "SAME" it copies QA;
        // otherwise it is emptied. For example, SAME with QA "X1" gives QL "X1".
        setSimpleData("AS", getSimpleData("AH"));
        if (Clib.strEqual(autoGenerateId, "AUTO")) {
            setSimpleData("QL", "AUTO");
        } else if (Clib.strEqual(autoGenerateId, "SAME")) {
            setSimpleData("QL", getSimpleData("QA"));
        } else {
            setSimpleData("QL", "");
        }
    }

    protected void setupForDuplicateOrder() {
        // Called from duplicateOrder before kI. There VA and QH are saved beforehand and restored
        // only once the new id passes.
        removeList("LL");
        removeList("LC");
        removeList("Ly");
        removeList("Ls");

        setSimpleData("dt", "N");
    }

    @Override
    protected void handleUserAction(ActionObject aObj) {
        switch (getActionType(aObj)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(aObj)) {
                    case 5:
                        super.handleUserAction(aObj);
                        break;
                    case 10003:
                        // Screen values are fetched before saving. Because of &&, refreshOrderInfo
                        // is skipped when the save fails, and the screen is refreshed only when
                        // both succeed.
                        fetchScreenData();
                        if (saveData() && this.refreshOrderInfo()) {
                            this.refreshScreen();
                        }
                        break;
                    default:
                        super.handleUserAction(aObj);
                        break;
                }
                break;
            default:
                super.handleUserAction(aObj);
                break;
        }

    }

    @Override
    public void remapWindow() {
        // Flags gathered from whichever child state just returned; they are acted on only after
        // super.remapWindow.
        boolean newRecord = false;
        boolean newOrderline = false;
        boolean showWarning = false;
        boolean refreshOrder = false;
        StateObject returnState = this.getReturnedFromState();

        if (returnState instanceof OrderDisplayCycleSpecificHelperState) {
            DataList selected = ((OrderDisplayCycleSpecificHelperState) returnState).getSelectedOrderline();
            // The helper's selection is used only if it is non-null and marked ORDER under wb.
            // newRecord then opens PromptForNewOrderInfoState, but only while bPanel is still
            // true.
            if ((selected != null) && (Clib.strEqual(getEntryData(selected, "wb"), "ORDER"))) {
                copyFromEntry(selected, orderlineDataCodes);
                copyFromEntry(selected, "VA");
                orderType = getOrderKind();
                newRecord = true;
            }
        } else if (returnState instanceof PromptForNewOrderInfoState) {
            // A completed prompt turns bPanel off. If extended info was requested, showWarning
            // later opens PromptForOrderExtInfoState; otherwise the order is refreshed and, on
            // success, a new orderline is opened with the screen's create type updated.
            if (((PromptForNewOrderInfoState) returnState).continueOrder()) {
                setCurrentOrderInfo();
                bPanel = false;
                if (((PromptForNewOrderInfoState) returnState).promptOrderExtInfo()) {
                    showWarning = true;
                } else {
                    refreshOrder = true;
                    if (refreshOrderInfo()) {
                        newOrderline = true;
                        orderScreen.setCreateType(getOrderKind());
                    }
                }
            }
            /*
             * This is handling dynamic communication with order extended fields
             * state.
             */
        } else if (returnState instanceof PromptForOrderExtInfoState) {
            // Same follow-up as the prompt path without extended info: refresh the order and, on
            // success, open a new orderline.
            if (((PromptForOrderExtInfoState) returnState).continueOrder()) {
                refreshOrder = true;
                if (refreshOrderInfo()) {
                    newOrderline = true;
                    orderScreen.setCreateType(getOrderKind());
                }
            }
        } else if (returnState instanceof OrderlineDuplicateHelperState) {
            // An orderline helper that was not closed triggers a refresh. Here refreshOrder is set
            // only when the refresh succeeds, unlike the two prompt branches, which set it first.
            if (!((OrderlineDuplicateHelperState) returnState).isClosed()) {
                bPanel = false;
                if (refreshOrderInfo()) {
                    refreshOrder = true;
                }
            }
        } else if (returnState instanceof PromptRemoveOrderState) {
            // Closes this state when the remove prompt reports continueOrder as false.
            if (!((PromptRemoveOrderState) returnState).continueOrder()) {
                this.close();
            }
        }
        super.remapWindow();
        // With bPanel false, the LL selection is restored, then either the record is shown
        // (followed by callOrderlineState(null, 3) for a new orderline) or the extended-info
        // prompt starts. With bPanel still true, only a fresh helper selection leads to the
        // new-order prompt.
        if (!bPanel) {
            setSelectedIndex("LL", selectedIndex);
            if (refreshOrder) {
                showRecord();
                if (newOrderline) {
                    callOrderlineState(null, 3);
                }
            } else if (showWarning) {
                startActionHelper(new PromptForOrderExtInfoState());
            }
        } else if (newRecord) {
            startActionHelper(new PromptForNewOrderInfoState());
        }
    }

    /**
     * Child state that collects the new order's details. The outer remapWindow reads its two flags
     * after it closes.
     */
    class PromptForNewOrderInfoState extends StateObject {

        /**
         * Set only after duplicateOrder succeeds; promptOrderExtInfo is set as well only when
         * button 13 was used. Cancel leaves both false, so remapWindow takes no action.
         */
        private boolean continueOrder = false;
        private boolean promptOrderExtInfo = false;

        public PromptForNewOrderInfoState() {
        }

        protected void startState() {

            setScreenTitle("$<enter_order_information>");

            addButtons();
            // Defaults are written into the data before the screen is drawn. With SAME, QL already
            // copies QA, so focus goes to AS instead of QL.
            OrderDuplicateState.this.setDefaultData();
            drawScreen(new PromptForNewOrderInfoScreen(), true);
            if (Clib.strEqual(autoGenerateId, "SAME")) {
                focusSimpleDataField("AS");
            } else {
                focusSimpleDataField("QL");
            }
        }

        private void addButtons() {
            // The extended-info button is offered only when the property is exactly "Y".
            if (Clib.strEqual(this.getProperty("PROP_ORDERDUPLICATE_ALLOW_EXT_INFO_FLOW_S"), "Y")) {
                addNextStep(13, "$<add_order_extended_info_button>");
            }
            addNextStep(10003, "$<add_order_button>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
            setDefaultButton(10003);
        }

        public boolean continueOrder() {
            return continueOrder;
        }

        public boolean promptOrderExtInfo() {
            return promptOrderExtInfo;
        }

        protected boolean duplicateOrder() {
            boolean rc = false;

            // VA and QH are saved before setupForDuplicateOrder, and both restoring them and
            // sending kR happen only once the new id passes. A nonzero kR result is displayed, the
            // screen refreshed, and false returned.
            String oldVendor = getSimpleData("VA");
            String oldCreateType = getSimpleData("QH");

            OrderDuplicateState.this.setupForDuplicateOrder();
            if (isValidNewOrderId()) {
                /* restore the saved vendor and order type before adding the order */
                setSimpleData("VA", oldVendor);
                setSimpleData("QH", oldCreateType);

                int err = sendCommand("kR");
                if (err == 0) {
                    rc = true;
                } else {
                    displayExceptionMessage(err);
                    refreshScreen();
                }
            }

            return rc;
        }

        protected boolean isValidNewOrderId() {
            boolean result = false;

            // With a KR response code, MN "282" always passes. Otherwise the id passes unless AS
            // equals AH, which shows DuplicateBlockedScreen and fails. Without KR the result stays
            // false. A nonzero err is displayed and focus moved to QL, but that does not change
            // the returned value.
            int err = sendCommand("kI");
            if (Clib.strEqual(getCurrentResponseCode(), "KR")) {
                if (Clib.strEqual(getSimpleData("MN"), "282")) {
                    result = true;
                } else if (usingSameFiscalCycle()) {
                    String[] buttons = {"$<nsbutton_ok:u>"};

                    StringBuffer buff = new StringBuffer(OrderDuplicateState.this.getScreenTitle());
                    buff.append(" $<error:u>");
                    displayComplexMessageDialog(buff.toString(), new DuplicateBlockedScreen(), buttons);
                } else {
                    result = true;
                }

            }
            if (err != 0) {
                displayExceptionMessage(err);
                refreshScreen();
                focusSimpleDataField("QL");
            }

            return result;
        }

        protected void handleUserAction(ActionObject aObject) {
            switch (getActionType(aObject)) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(aObject)) {
                        case 13:
                            // Both add buttons validate, then duplicate, and only success sets
                            // continueOrder and closes. Button 13 also sets promptOrderExtInfo, so
                            // the outer remapWindow opens the extended-info prompt.
                            fetchScreenData();
                            if (isNewOrderInfoValid()) {
                                if (duplicateOrder()) {
                                    continueOrder = true;
                                    promptOrderExtInfo = true;
                                    close();
                                }
                            }
                            break;
                        case 10003:
                            fetchScreenData();
                            if (isNewOrderInfoValid()) {
                                if (duplicateOrder()) {
                                    continueOrder = true;
                                    close();
                                }
                            }
                            break;
                        case 10008:
                            close();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        }

        private boolean usingSameFiscalCycle() {
            // Compares the chosen cycle AS with AH, which setDefaultData copied into AS as its
            // starting value.
            return Clib.strEqual(getSimpleData("AS"), getSimpleData("AH"));
        }

        private boolean usingSameOrderId() {
            return Clib.strEqual(getSimpleData("QL"), getSimpleData("QA"));
        }

        protected boolean isNewOrderInfoValid() {
            // Fields are checked in order, and the QH and AS checks run only while err is still 0.
            // vendorCycleExists error 122 keeps its code with focus on VA; any other nonzero code
            // is reported as 16614 on AS.
            int err = 0;
            String focusField = null;
            if (missingRequiredSimpleData("QT")) {
                err = 16503;
                focusField = "QT";
            }
            if (missingRequiredSimpleData("VA")) {
                err = 16609;
                focusField = "VA";
            }
            if (err == 0 && missingRequiredSimpleData("QH")) {
                err = 16621;
                focusField = "QH";
            }
            if (err == 0 && missingRequiredSimpleData("AS")) {
                err = 16604;
                focusField = "AS";
            }
            if (err == 0) {
                err = OrderDuplicateState.this.vendorCycleExists();
                if (err != 0) {
                    if (err == 122) {
                        focusField = "VA";
                    } else {
                        err = 16614;
                        focusField = "AS";
                    }
                }
            }

            // Rejects a copy that keeps both the source id and the source cycle. For example, QL
            // equal to QA and AS equal to AH give 10556.
            if (err == 0 && usingSameOrderId() && usingSameFiscalCycle()) {
                err = 10556;
            }

            // On any error the message is shown and the screen refreshed. Focus moves only when a
            // field was recorded, and 10556 records none.
            if (err != 0) {
                displayExceptionMessage(err);
                refreshScreen();
                if (focusField != null) {
                    focusSimpleDataField(focusField);
                }
                return false;
            }

            return true;
        }

        /**
         * Fields sit in an unstyled inner box inside an expandable flat outer box. QL is drawn
         * only when autoGenerateId is not AUTO, as an editable upper-case verify field.
         */
        class PromptForNewOrderInfoScreen extends BasicScreen {

            public PromptForNewOrderInfoScreen() {
            }

            protected void drawScreen() {

                VerifyFieldUnit verify;
                WriteFieldUnit write;

                // put up a group box around the title box and 
                //   the rest of the fields on the screen

                GroupBoxUnit autoBox;
                autoBox = createGroupBox(" $<creating_new_order:u> ", GROUPBOX_STYLE_FLAT);
                setExpandableGroupBox(autoBox);
                addGroupBox(autoBox);

                // inner box holding the new order fields

                GroupBoxUnit autoDetails = createGroupBoxInGroupBox(autoBox, null, GROUPBOX_STYLE_NONE);
                autoDetails.setAnchor(LEFT);
                addGroupBox(autoDetails);

                if (!Clib.strEqual(autoGenerateId, "AUTO")) {
                    verify = new VerifyFieldUnit(stack, "|+$<auto:U>;AUTO", 20);
                    setEditableVerifyField(verify);
                    verify.upperCase();
                    verify.setFill(SIZE_HORIZONTAL);
                    addLabeledComponentToGroupBox(autoDetails, "$<A118:3>", LEFT, null, "QL", verify);
                    newlineToGroupBox(autoDetails);
                }

                write = new WriteFieldUnit(28, 20);
                write.upperCase();
                write.setFill(SIZE_HORIZONTAL);
                // VA gets a vendor selection gadget from SelectVendorWizard; the values it writes
                // are upper-cased.
                setGadgetWriteField(write, new SelectVendorWizard(true, true, true));
                addLabeledComponentToGroupBox(autoDetails, "$<P1240:3u>", LEFT, null, "VA", write);
                newlineToGroupBox(autoDetails);

                verify = new VerifyFieldUnit(stack, new AllOrderTypes(), 14);
                verify.setFill(SIZE_HORIZONTAL);
                addLabeledComponentToGroupBox(autoDetails, "$<P810:3u>", LEFT, null, "QH", verify);
                newlineToGroupBox(autoDetails);

                // AS offers the list from BuildFiscalCycleList and is also left editable.
                verify = new VerifyFieldUnit(stack, new BuildFiscalCycleList(), 14);
                verify.setFill(SIZE_HORIZONTAL);
                verify.setEditable();
                addLabeledComponentToGroupBox(autoDetails, "$<fiscyc:3u>", LEFT, null, "AS", verify);
                newlineToGroupBox(autoDetails);

                /* Add library field */
                ReadFieldUnit libraryField = new ReadFieldUnit(20);                
                // QT is shown read-only, so the prompt gives no way to fill it, even though
                // isNewOrderInfoValid checks it.
                addLabeledComponentToGroupBox(autoDetails, "$<library:3u>", LEFT, null, "QT", libraryField);
                newlineToGroupBox(autoDetails);
            }
        }
    }

    /**
     * Body of the dialog that isValidNewOrderId shows when the new order would keep the source
     * fiscal cycle; three centred labels on separate lines.
     */
    class DuplicateBlockedScreen extends BasicScreen {

        public DuplicateBlockedScreen() {
            super();
        }

        protected void drawScreen() {
            LabelFieldUnit label;

            label = createLabelField("$<orddup_longerr1>");
            label.setAnchor(CENTER);
            addLabelField(label);
            newline();

            label = createLabelField("$<orddup_longerr2>");
            label.setAnchor(CENTER);
            addLabelField(label);
            newline();

            label = createLabelField("$<orddup_longerr3>");
            label.setAnchor(CENTER);
            addLabelField(label);
        }
    }
}
