package Wizards.workflows.Selectionwfs;

import Wizards.workflows.Gadgets.SelectVendorWizard;
import Wizards.workflows.Orderwfs.OrderCommon;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Converts listlines in a recommendations list to orders. The conversion behavior is controlled by the
 * following properties:
 * <TABLE border=1>
 * <TR>
 * <TH>Preference</TH>
 * <TH>Description</TH>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_MODE_D</TD>
 * <TD>The mode for converting listlines: VENDOR, LINE or LIST.</TD>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_VENDOR_D</TD>
 * <TD>The default vendor for new orders.</TD>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_ORDER_TYPE_D</TD>
 * <TD>The default order type for new orders.</TD>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_ORDER_DATE_READY_D</TD>
 * <TD>The default date on which an order should be flagged as ready. Used only when
 * PROP_ACQSESSION_ENTER_DATE_READY_S is Y; otherwise NEVER is used.</TD>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_REVIEW_LINES_S</TD>
 * <TD>Whether to allow the librarian to review each order created
 * (N turns reviewing off).</TD>
 * </TR>
 *
 * <TR>
 * <TD>PROP_SELECTLISTORDER_UNSHADOW_S</TD>
 * <TD>Whether to un-shadow titles matching those on the lineitems when
 * orderlines are created (Y turns it on).</TD>
 * </TR>
 *
 * </TABLE>
 */
public class ConvertListlinesState extends StateObject {
    /**
     * The listlines to convert. In VENDOR mode startState replaces this with the same list sorted
     * by vendor ID.
     */
    private ListData listLines = null;
    /**
     * Index of the next listline to examine. It carries over between calls to
     * convertListlinesToOrderlines, so each new order picks up where the previous one stopped.
     */
    private int currentListline = 0;
    /**
     * Set once currentListline reaches the end of the list. After that no further order ID is
     * requested.
     */
    private boolean allLinesProcessed = false;
    private boolean reviewOrderlines = true;
    private boolean unshadowTitles = false;
    /**
     * The running totals and copies are only updated in modes other than LIST.
     */
    private double totalAmountFunded = 0.0;
    private double totalAmountOrdered = 0.0;
    private double totalAmountNotFunded = 0.0;
    private int ordersCreated = 0;
    private int orderlinesCreated = 0;
    private int totalCopies = 0;

    private String mode = null;
    /**
     * Data codes copied from simple data into each ConvertedOrdersList entry when an order is
     * recorded.
     */
    private static String[] orderDataCodes = { "QA", "VA", "AH", "QO", "QH", "QD", "Sg" };

    public ConvertListlinesState(final ListData listLines) {
        this.listLines = listLines;
    }

    protected void startState() {
        mode = getProperty("PROP_SELECTLISTORDER_MODE_D");

        // VENDOR mode ends an order when the next listline's vendor differs. It therefore needs
        // listlines of one vendor to be adjacent, so the sort must happen before any conversion.
        if (Clib.strEqual(mode, "VENDOR")) {
            // sort the listlines by vendor ID
            listLines = sortListlinesByVendorID(listLines);
        }

        // Set any defaults common to all orders.
        setOrderDefaults();

        // Check the preference for reviewing orderlines on an item-by-item basis.
        if (Clib.strEqual(getProperty("PROP_SELECTLISTORDER_REVIEW_LINES_S"), "N")) {
            reviewOrderlines = false;
        }

        // Check the preference for unshadowing titles.
        if (Clib.strEqual(getProperty("PROP_SELECTLISTORDER_UNSHADOW_S"), "Y")) {
            unshadowTitles = true;
        }

        // Drop any list left by an earlier run, so the converted orders list only holds orders
        // from this run.
        if (isListPresent("ConvertedOrdersList")) {
            removeList("ConvertedOrdersList");
        }
        createList("ConvertedOrdersList");

        // An order ID is obtained before the first prompt. If that fails, the wizard closes
        // without prompting.
        if (getNewOrderID()) {
            // Prompt for order information, defaulting the vendor
            // to that of the first listline.
            if (!Clib.strEqual(mode, "LIST")) {
                // The prompt is only started when the first listline exists and has a vendor code
                // in E4.
                DataList listEntry = listLines.getEntry(0);
                if (listEntry != null) {
                    String vendorCode = getEntryData(listEntry, "E4");
                    if (vendorCode != null) {
                        startActionHelper(new PromptForSelectionOrderInfoState(vendorCode));
                    }
                }
            }
            else {
                // Prompt for order information without a default vendor.
                startActionHelper(new PromptForSelectionOrderInfoState());
            }
        }
        else {
            close();
        }
    }

    protected void addHelpers() {
        // do not display any helpers here, the PromptForSelectionOrderInfoState will take care of this
    }

    protected void updateScreenTitle() {
        // do not display any screen title here, the PromptForSelectionOrderInfoState will take care of this
    }

    /**
     * Set up order defaults based on user preferences.
     */
    protected void setOrderDefaults() {
        // These defaults are set once and stay in simple data for every order placed in this run.
        setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
        // A multi-library configuration takes the library from the maintenance preference.
        // Otherwise the last library (FE) is used, and QT is left unchanged when FE is missing.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            // Use the maintenance library preference.
            setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
        }
        else {
            // Use the last library.
            if (!missingRequiredSimpleData("FE")) {
                setSimpleData("QT", getSimpleData("FE"));
            }
        }
        setSimpleData("QH", getProperty("PROP_SELECTLISTORDER_ORDER_TYPE_D"));
        // The prompt screen enables its date-ready field under this same preference, so the field
        // and this default agree.
        if (Clib.strEqual(getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"), "Y")) {
            setSimpleData("QS", getProperty("PROP_SELECTLISTORDER_ORDER_DATE_READY_D"));
        }
        else {
            setSimpleData("QS", "NEVER");
        }
    }

    /**
     * User actions are handled by the child states. This state only continues in remapWindow.
     */
    protected void handleUserAction(final ActionObject action) {}

    /**
     * Adds a data entry to the <CODE>ConvertedOrdersList</CODE>.
     */
    private void addOrderToOrdersList() {
        // Appends a snapshot of the current simple data for orderDataCodes. That data holds the
        // values of the order just placed.
        copyToEntry(createListEntry("ConvertedOrdersList", LAST), orderDataCodes);
    }

    /**
     * Requests a new order ID. In case of error, display an error and return false
     * so that the calling function can close the wizard.
     *
     */
    private boolean getNewOrderID() {
        // Get an order ID.
        boolean success = true;
        // QA is set to AUTO before eZ. A nonzero result is an exception number; it is displayed
        // and reported as false.
        setSimpleData("QA", "AUTO");
        int exception = sendCommand("eZ");
        if (exception != 0) {
            success = false;
            displayExceptionMessage(exception);
            refreshScreen();
        }
        return success;
    }

    /**
     * Places an order on a listline.
     *
     * @param listLine
     *          A <CODE>DataList</CODE> object that represents the listline to be converted to an order.
     * @return <CODE>false</CODE> if the listline could not be prepared for ordering,
     *         <CODE>true</CODE> otherwise.
     */
    private boolean orderOneListline(final DataList listLine) {
        boolean ok = true;

        // Copies the listline key (B6) into simple data so that yj and iV act on this listline.
        copyFromEntry(listLine, "B6");

        // Only a yj failure returns false. The listline is then not counted and no orderline is
        // created for it.
        if (sendCommand("yj") != 0) {
            displayErrorMessage(getSimpleData("MA"));
            ok = false;
        }
        else {
            // Qm is set just for the iV call and removed afterwards, so it does not carry over to
            // later commands.
            boolean manualOrderholds = OrderCommon.isAutoCancelOnOrderHold();

            if (manualOrderholds) {
                setSimpleData("Qm", "Y");
            }
            setSimpleData("Se", "Y"); // update the listline
            int exception = sendCommand("iV"); // place the order
            if (manualOrderholds) {
                // re-set it since we set it earlier
                deleteSimpleData("Qm");
            }
            // An iV failure is shown but still returns true, so the listline is counted as an
            // orderline.
            if (exception != 0) {
                displayErrorMessage(getSimpleData("MA"));
            }
        }

        return ok;
    }

    /**
     * 
     * Removes any shadowing info on the bibliographic record that matches the listline just converted.
     * The record is found by the listline's bibliographic key, or by its ISBN/ISSN if no key is given.
     * 
     */
    private void unshadowOrderlineTitle(final DataList listLine) {
        // Store the matching biblio key or ISBN from the listline so that
        // we can find the appropriate bibliographic record.

        deleteSimpleData("NQ");
        // Values left by the previous listline are cleared first. This stops an old key or
        // ISBN/ISSN, or a stale JE of Y, from being reused.
        deleteSimpleData("IQ");
        deleteSimpleData("JE");
        // The bibliographic key is preferred. The ISBN/ISSN is used only when the listline has no
        // key.
        if (!missingRequiredEntryData(listLine, "NQ")) {
            copyFromEntry(listLine, "NQ");
        }
        else {
            copyFromEntry(listLine, "IQ");
        }
        // Do not unshadow if we didn't get a real bibkey or ISBN/ISSN
        if (missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ")) {
            return;
        }

        // There is an existing bibkey or an ISBN/ISSN
        setSimpleData("Nf", "NONE");
        setSimpleData("Ne", "N");
        setSimpleData("DE", "N");
        setSimpleData("JD", "N");
        setSimpleData("nV", "N");
        deleteSimpleData("nJ");

        int exception = sendCommand("zz");
        if (exception != 0) {
            displayErrorMessage(getSimpleData("MA"));
        }
        else {
            // If the search flagged the record for update, write it back.
            if (Clib.strEqual(getSimpleData("JE"), "Y")) {
                setSimpleData("JE", "N");
                deleteSimpleData("JF"); // baseline bib key - don't want to modify a different bib
                deleteSimpleData("JG"); // baseline locations line
                exception = sendCommand("fu"); // write back the result of the search
                if (exception != 0) {
                    displayErrorMessage(getSimpleData("MA"));
                }
            }
        }
    }

    /**
     * 
     * Sorts the list of listlines by vendor ID.
     * 
     * @param listLines
     *          A <CODE>ListData</CODE> object that contains the DataLists whose vendor codes will be
     *          used for sorting.
     * @return A <CODE>ListData</CODE> object.
     */
    private ListData sortListlinesByVendorID(final ListData listLines) {
        // Sorts in place: the list passed in is cleared, refilled in sorted order and returned.
        // Arrays.sort on objects is stable, so listlines with the same vendor keep their original
        // relative order.
        Object[] lines = listLines.toArray();
        Arrays.sort(lines, new VendorIDComparator());
        listLines.clear();
        for (int i = 0; i < lines.length; i++) {
            listLines.add(i, lines[i]);
        }
        return listLines;
    }

    /**
     * 
     * Gets the orders created when a selectionlist has been converted to orderlines.
     * 
     * @return A <CODE>ListData</CODE> object that contains the <CODE>DataLists</CODE> of orders. Each
     *         <CODE>DataList</CODE> holds the order data copied when an order is placed.
     */
    public ListData getConvertedOrdersList() {
        return getList("ConvertedOrdersList");
    }

    /**
     * Returns the total amount funded.
     *
     * @return double
     */
    public double getTotalAmtFunded() {
        return totalAmountFunded;
    }

    /**
     * Returns the total amount not funded.
     *
     * @return double
     */
    public double getTotalAmtNotFunded() {
        return totalAmountNotFunded;
    }

    /**
     * Returns the total amount ordered.
     *
     * @return double
     */
    public double getTotalAmtOrdered() {
        return totalAmountOrdered;
    }

    /**
     *
     * @return The number of orders created.
     */
    public int getOrdersCreated() {
        return ordersCreated;
    }

    /**
     *
     * @return The number of orderlines created.
     */
    public int getOrderlinesCreated() {
        return orderlinesCreated;
    }

    /**
     * Gets the total copies on the orders created.
     *
     * @return The total copies.
     */
    public int getTotalCopies() {
        return totalCopies;
    }

    /**
     * Calculates the running totals for all orders placed in the current session.
     */
    private void updateOrdersSummaryInfo() {
        // Update session data.
        totalAmountOrdered += Subroutine.parseAmount(stack, getSimpleData("QM"));
        // Reads the amounts and copies (QM, QZ, QY, QD) left in simple data by the order just
        // placed. It is called once per order.
        totalAmountFunded += Subroutine.parseAmount(stack, getSimpleData("QZ"));
        totalAmountNotFunded += Subroutine.parseAmount(stack, getSimpleData("QY"));
        totalCopies += Ulib.atoi(getSimpleData("QD"));
    }

    /**
     * 
     * Converts individual listlines to orders. Based on the user's convert mode preference, this
     * subroutine may convert a single listline, two or more listlines grouped by vendor ID, or an entire
     * selectionlist. Depending on preference, the user may then review the order. As it converts, it
     * updates the current totals for the number of orderlines created and adds to the list of orders
     * being converted.
     */
    private void convertListlinesToOrderlines() {
        // Each call builds one order. LINE mode stops after the first orderline created, VENDOR
        // mode stops when the next listline's vendor differs, and any other mode runs to the end
        // of the list.
        boolean orderlinesConverted = false;
        boolean orderlineCreated = false;
        while (!orderlinesConverted) {
            // A listline is skipped, while the index still advances, when it is null, its C2 is
            // not above 0, it already has an order ID (QA), or yj fails.
            DataList convertedListline = listLines.getEntry(currentListline);
            // the listline is valid for ordering and has no order yet
            if (convertedListline != null && Ulib.atoi(getEntryData(convertedListline, "C2")) > 0
                    && missingRequiredEntryData(convertedListline, "QA")
                    && orderOneListline(convertedListline)) {
                orderlineCreated = true;
                orderlinesCreated++;
                if (unshadowTitles) {
                    unshadowOrderlineTitle(convertedListline);
                }
                // The mode is only checked after a successful listline, so skipped listlines never
                // end an order.
                if (Clib.strEqual(mode, "LINE")) {
                    orderlinesConverted = true;
                } // single-line mode
                else if (Clib.strEqual(mode, "VENDOR")) {
                    String currentVendorID = getEntryData(convertedListline, "E4");
                    if (currentListline < listLines.size()) {
                        String nextVendorID = getEntryData(listLines.getEntry(currentListline + 1), "E4");
                        if (!Clib.strEqual(currentVendorID, nextVendorID)) {
                            orderlinesConverted = true;
                        } // at end of vendor list
                    }
                } // by-vendor-mode
            }
            currentListline++;

            // Reaching the end of the list ends the order even when no orderline was created.
            if (!orderlinesConverted && currentListline >= listLines.size()) {
                orderlinesConverted = true;
            }
        } // while orderlines has not been converted
        if (currentListline >= listLines.size()) {
            allLinesProcessed = true;
        }

        if (orderlinesConverted) {
            // An order is counted and recorded only if at least one of its listlines became an
            // orderline.
            if (orderlineCreated) {
                ordersCreated++;
                addOrderToOrdersList();
                if (!Clib.strEqual(mode, "LIST")) {
                    updateOrdersSummaryInfo();
                }
            }
            if (reviewOrderlines) {
                // With review on, an order with no orderlines ends the wizard.
                if (!orderlineCreated) {
                    // Nothing was ordered. Quit.
                    close();
                }
                else {
                    // The user has chosen to review each order in a window.
                    DataList orderData = new DataList(null);
                    copyToEntry(orderData, "QT"); // library code
                    copyToEntry(orderData, "AH"); // acqsession id
                    copyToEntry(orderData, "QA"); // order ID
                    copyToEntry(orderData, "QH"); // order type
                    startChildState(new SelectionlistOrderModifyState(orderData, true));
                }
            }
            else {
                // reviewOrderlines == false
                if (!allLinesProcessed) {
                    // Without review, the next order ID is requested at once. The default vendor
                    // comes from the next unexamined listline, which in VENDOR mode is the first
                    // of the next vendor group.
                    boolean orderCreated = getNewOrderID(); // on to the next order
                    if (orderCreated) {
                        if (Clib.strEqual(mode, "LIST") || currentListline >= listLines.size()) {
                            // No default vendor.
                            startActionHelper(new PromptForSelectionOrderInfoState());
                        }
                        else {
                            String vendorCode = getEntryData(listLines.getEntry(currentListline), "E4");
                            startActionHelper(new PromptForSelectionOrderInfoState(vendorCode));
                        }
                    }
                } // not all lines processed
                else {
                    close();
                }
            } // do not review
        }
    }

    /**
     * This subroutine decides what to do next, based on the user's actions and the next incomplete
     * orderline. It is called each time a state is closed and our wizard is ready to continue execution.
     *
     */
    @Override
    public void remapWindow() {
        // Called when a child state closes. The type of that state decides whether to convert more
        // listlines, start a new order, or close.
        StateObject returnState = getReturnedFromState();
        if (returnState instanceof PromptForSelectionOrderInfoState) {
            // Cancel, or a prompt closed without valid order information, ends the wizard without
            // converting further.
            if (!((PromptForSelectionOrderInfoState)returnState).continueConversion()) {
                super.remapWindow();
                close();
            }
            else {
                super.remapWindow();
                // continue with conversion
                convertListlinesToOrderlines();
            }
        }
        else if (returnState instanceof SelectionlistOrderModifyState) {
            super.remapWindow();
            // If the review state reports it was closed, the run ends even when listlines remain.
            if (((SelectionlistOrderModifyState)returnState).isClosed() || allLinesProcessed) {
                close();
            }
            else {
                // listlines remain, on to the next order
                boolean orderCreated = getNewOrderID();
                if (orderCreated) {
                    // Same next-order step as in convertListlinesToOrderlines when review is off.
                    if (Clib.strEqual(mode, "LIST") || currentListline >= listLines.size()) {
                        // No default vendor.
                        startActionHelper(new PromptForSelectionOrderInfoState());
                    }
                    else {
                        String vendorCode = getEntryData(listLines.getEntry(currentListline), "E4");
                        startActionHelper(new PromptForSelectionOrderInfoState(vendorCode));
                    }
                }
            }
        }
    }

    /**
     * This state is used to get order parameters (vendor, order type and date ready) from the librarian
     * before each new order.
     */
    class PromptForSelectionOrderInfoState extends StateObject {
        /**
         * Becomes true only on OK with valid order information. Cancel leaves it false.
         */
        private boolean continueConversion = false;
        private String defaultVendor = null;

        PromptForSelectionOrderInfoState() {
        }

        PromptForSelectionOrderInfoState(final String vendorCode) {
            defaultVendor = vendorCode;
        }

        protected void startState() {
            enablePrintMenu(false);
            enablePrintToolbarButton(false);
            setScreenTitle("$<enter_order_information>");
            // These action IDs must match the cases in handleUserAction.
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");

            // The vendor preference is the fallback. A non-empty vendor from the listline
            // overrides it.
            setSimpleData("VA", getProperty("PROP_SELECTLISTORDER_VENDOR_D"));
            if (!(defaultVendor == null || defaultVendor.length() <= 0)) {
                setSimpleData("VA", defaultVendor);
            }

            drawScreen(new PromptForSelectionOrderInfoScreen(), true);
            focusSimpleDataField("VA");
        }

        /**
         * 
         * The purpose of this method is to understand whether to continue with the conversion process or
         * not.
         * @return <CODE>true</CODE> to continue the conversion process, <CODE>false</CODE> to quit
         *         without converting further.
         */
        public boolean continueConversion() {
            return continueConversion;
        }

        protected void handleUserAction(final ActionObject action) {

            switch (getActionType(action)) {
                // Only next-step button actions are handled. Any other action type is ignored.
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    // Perform an action associated with the button selected.
                    switch (getNextStepActionId(action)) {
                        case 10003: // OK
                            // The screen values are fetched first, so validation checks what the
                            // user entered.
                            fetchScreenData();
                            if (isOrderInfoValid()) {
                                continueConversion = true;
                                close();
                            }
                            break;
                        case 10008: // Cancel
                            close();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        /**
         * Perform a validation check of the data currently in the stack, as identifiers are needed for the
         * order. If a required field is empty, an error is shown and the field is focused.
         *
         * @return <CODE>true</CODE> if the order information is usable, <CODE>false</CODE> if not.
         */
        protected boolean isOrderInfoValid() {
            int exception = 0;
            String fieldID = null;
            // VA is checked before QH, and only the first missing field is reported and focused.
            if (missingRequiredSimpleData("VA")) {
                exception = 16609;
                fieldID = "VA";
            }
            if (exception == 0 && missingRequiredSimpleData("QH")) {
                exception = 16621;
                fieldID = "QH";
            }
            if (exception != 0) {
                displayExceptionMessage(exception);
                refreshScreen();
                if (fieldID != null) {
                    focusSimpleDataField(fieldID);
                }
                return false;
            }
            return true;
        }

        class PromptForSelectionOrderInfoScreen extends BasicScreen {
            protected void drawScreen() {
                GroupBoxUnit entityFields = createGroupBox(" $<creating_new_order:L> ", GROUPBOX_STYLE_FLAT);
                setExpandableGroupBox(entityFields);
                addGroupBox(entityFields);

                GroupBoxUnit orderInfoGroup = createGroupBoxInGroupBox(entityFields, null, GROUPBOX_STYLE_NONE);
                orderInfoGroup.setAnchor(LEFT);
                addGroupBox(orderInfoGroup);

                // Enter/fetch a vendor.
                // Vendor
                final WriteFieldUnit vendorField = new WriteFieldUnit(28, 20);
                vendorField.upperCase();
                vendorField.setFill(SIZE_HORIZONTAL);
                // Attaches a vendor lookup wizard to the vendor field.
                setGadgetWriteField(vendorField, new SelectVendorWizard(true, true, true));
                addLabeledComponentToGroupBox(orderInfoGroup, "$<P1240:3u>", LEFT, null,
                        "VA", vendorField);

                newlineToGroupBox(orderInfoGroup);

                // Enter an order type.
                // Type required
                VerifyFieldUnit verifyField = new VerifyFieldUnit(stack, "*OTYP", 14);
                verifyField.setFill(SIZE_HORIZONTAL);
                addLabeledComponentToGroupBox(orderInfoGroup, "$<P810:3u>", LEFT, null,
                        "QH", verifyField);
                // Enter the order date.
                // Date Ready
                LabelFieldUnit dateLabel = createLabelFieldInGroupBox(orderInfoGroup, "$<P267:3u>");
                setAnchorLabelField(dateLabel, LEFT);
                addLabelField(dateLabel);
                verifyField = createVerifyFieldInGroupBox(orderInfoGroup, "+$<today_uc>;TODAY|+$<never>;NEVER",
                        13, 20, false);
                setDatacodeVerifyField(verifyField, "QS");
                setEditableVerifyField(verifyField);
                upperCaseVerifyField(verifyField);
                addVerifyField(verifyField);
                // enabled only when the date ready may be entered
                verifyField.setEnabled(Clib.strEqual(getProperty("PROP_ACQSESSION_ENTER_DATE_READY_S"), "Y"));

                newlineToGroupBox(orderInfoGroup);
            }
        }
    }

    /**
     * Orders listlines by their E4 vendor code using Clib.strCompare.
     */
    class VendorIDComparator implements Comparator {
        public int compare(final Object listLineA, final Object listLineB) {
            String listlineAVendorID = StackSpaceAPI.getEntryData((DataList)listLineA, "E4");
            String listlineBVendorID = StackSpaceAPI.getEntryData((DataList)listLineB, "E4");
            return Clib.strCompare(listlineAVendorID, listlineBVendorID);
        }
    }

} // end ConvertListlinesState
