package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlOrderHistoryTab;

import Wizards.workflows.Gadgets.BrowseOrderWizard;
import Wizards.workflows.Verifywfs.BuildFiscalCycleList;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.GridBagConstraints;

/**
 * This wizard will be invoked to maintain the order history of a bibliographic
 * record.
 * This class overrides/uses the following methods/classes:
 * OrderHistoryScreen Uses a wizard tab/screen to display an order history.
 */

public class MaintainOrderHistoryState extends StateObject {
    private int index = -1;

    public static final int NEXT_STEP_ACTION_ADDORDER = 1;
    public static final int NEXT_STEP_ACTION_REPLACEORDER = 2;
    public static final int NEXT_STEP_ACTION_REMOVEORDER = 3;
    public DataList returnDataEntry = null;

    /**
     * These are the only simple data codes kept when this state starts; every other code is
     * deleted before 'ei' runs.
     */
    private static final String[] retainedDataCodes = { "TT", // bib key
            "TW", // bib number
            "tz", // bib library
            "AH", // fiscal cycle
            "QT", // library
            "SA", // order line item number
            "QA", // order ID
            "VA" // order issue
    };

    /*
     * fetches the order history and draws the screen, or closes the state if
     * that fails.
     */
    protected void startState() {
        // Clearing first keeps only the codes in retainedDataCodes, so values left by an earlier
        // state cannot reach the 'ei' command.
        deleteSimpleDataExcept(retainedDataCodes);
        if (getOrderHistory() == true) {
            StringBuffer title = new StringBuffer(getSimpleData("TT"));
            title.append(" $<serial_order_history>");
            setScreenTitle(title.toString());
            // Buttons must be added before updateButtons can change whether replace and remove are
            // editable.
            addButtons();
            updateButtons();
            drawScreen(new OrderHistoryScreen(), true);
            // This runs after drawScreen, once the list LL built by 'ei' is on screen.
            setCurrentOrderFocused();
        } else {
            // When 'ei' fails, the error has already been shown, and the state closes without
            // drawing a screen.
            close();
        }
    }

    /**
     * addButton adds ok, add, replace and remove order history buttons to the
     * basicScreen bar.
     */
    protected void addButtons() {
        // 10003 is registered as the OK step and also set as the dismiss button below.
        addNextStep(10003, "$<nsbutton_ok>");
        addNextStep(NEXT_STEP_ACTION_ADDORDER, "$<add_order_button>");
        addNextStep(NEXT_STEP_ACTION_REPLACEORDER,
                "$<replace_current_order_button>");
        addNextStep(NEXT_STEP_ACTION_REMOVEORDER,
                "$<remove_order_history_button>");
        setDismissButton(10003);
    }

    /**
     * helper method that makes the replace and remove order history actions
     * available only when an order ID is present.
     */
    private void updateButtons() {
        // Replace and remove stay disabled while QA is missing. remapWindow calls this again after
        // each refetch.
        boolean setEditable = !missingRequiredSimpleData("QA");

        setNextStepEditable(NEXT_STEP_ACTION_REPLACEORDER, setEditable);
        setNextStepEditable(NEXT_STEP_ACTION_REMOVEORDER, setEditable);

    }

    /**
     * helper method to build the data necessary for the orderHistory screen,
     * and check to see that the command 'ei' executes normally.
     */
    private boolean getOrderHistory() {

        boolean result = true;

        // DP and tw are set on every call because remapWindow runs 'ei' again after removing LL.
        setSimpleData("DP", "Y");
        setSimpleData("tw", "N");

        int status = sendCommand("ei");

        // Only a positive status is a failure; zero or negative counts as success. An MA message,
        // when present, is shown instead of the generic status message.
        if (status > 0) {
            result = false;
            if (isSimpleDataPresent("MA") == true) {

                displayErrorMessage(getSimpleData("MA"));

            } else {
                displayExceptionMessage(status);
            }
        }
        return result;
    }

    /**
     * helper method that highlights the current order or item.
     */
    private void setCurrentOrderFocused() {
        int size = getListSize("LL");
        boolean found = false;

        // The loop stops at the first row whose "do" value is "*". If no row matches, the
        // selection is left unchanged.
        for (int i = 0; i < size && !found; i++) {
            if (Clib.strEqual(getEntryData(getListEntry("LL", i), "do"), "*")) {
                setSelectedIndex("LL", i);
                found = true;
            }
        }
    }

    /**
     * getter for returnDataEntry.
     * 
     * @return DataList returnDataEntry.
     */
    public DataList getReturnDataEntry() {
        // This stays null until OK is pressed.
        return returnDataEntry;
    }

    /**
     * This method interprets the action type of the user action and dictates to
     * the wizard where to go next.
     * 
     * @param action
     *            The type of user action.
     */
    protected void handleUserAction(ActionObject action) {
        // Only next-step button actions are handled; every other type is ignored.
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case NEXT_STEP_ACTION_ADDORDER:
            case NEXT_STEP_ACTION_REPLACEORDER:
            case NEXT_STEP_ACTION_REMOVEORDER:
                // All three actions share one sub-state, and the action id tells it which request
                // to send.
                startActionHelper(new SelectNewOrderState(
                        getNextStepActionId(action)));

                break;
            case 10003:
                // A new list is built on each OK press, so it holds only the codes copied below.
                returnDataEntry = new DataList(null);
                if (missingRequiredSimpleData("QA") == true) {
                    // With no QA, both QA and SA are cleared before copying, so both go back
                    // empty.
                    clearSimpleData("QA");// orderId
                    clearSimpleData("SA");// line item number
                    copyToEntry(returnDataEntry, "SAQA");
                } else {
                    // The string is read as the two-letter codes AH, QT, SA, QA and VA.
                    copyToEntry(returnDataEntry, "AHQTSAQAVA");
                }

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

    /**
     * Remaps the screen when we receive the result of the call to the
     * SelectNewOrderState
     */

    @Override
    public void remapWindow() {

        // do we want to refresh the display?
        if (getReturnedFromState() instanceof SelectNewOrderState) {
            // This drops the list from the previous 'ei' before it is fetched again. Returns from
            // other states leave the screen untouched.
            removeList("LL");
            if (getOrderHistory() == true) {
                updateButtons();
                super.remapWindow();
                setCurrentOrderFocused();
            } else {
                close();
                super.remapWindow();
            }
        }

    }

    /*
     * This wizard will be invoked to launch the selectNewOrder wizard It is
     * used to add/replace order data to the order history screen.
     */
    public class SelectNewOrderState extends StateObject {

        /**
         * -1 means no action. With the no-argument constructor the screen is drawn, and 'ff' is
         * sent without tM being set.
         */
        private int actionID = -1;

        public SelectNewOrderState() {
        }

        public SelectNewOrderState(int aActionID) {
            actionID = aActionID;
        }

        /*
         * removes the order history right away in the remove order step,
         * otherwise displays the selectNewOrderScreen.
         */
        protected void startState() {
            // Remove needs no input, so 'ff' is sent at once, and the state closes whether or not
            // it succeeded.
            if (actionID == NEXT_STEP_ACTION_REMOVEORDER) {
                updateOrderHistory();
                close();
            } else {
                setScreenTitle("$<serial_order_history>");
                addButtons();
                drawScreen(new SelectNewOrderScreen(), true);

            }
        }

        private void displaySelectNewOrderScreen() {
            setScreenTitle("$<serial_order_history>");
            addButtons();
            drawScreen(new SelectNewOrderScreen(), true);
        }

        /**
         * addButton adds ok and cancel buttons to the basicScreen bar.
         */
        protected void addButtons() {
            addNextStep(10003, "$<nsbutton_ok>");
            addNextStep(10009, "$<nsbutton_cancel>");
        }

        /**
         * method that checks to see if a valid orderId/itemId was entered on
         * the screen.
         */
        private boolean validateData() {
            boolean isValidated = false;
            int message = -1;
            // Only add checks input, in this order: library, fiscal cycle, then both QA and SA.
            // Other actions always pass.
            if (actionID == NEXT_STEP_ACTION_ADDORDER) {
                if (missingRequiredSimpleData("QT") == true) {
                    // no library
                    message = 17130;
                } else if (missingRequiredSimpleData("AH") == true) {
                    // no fiscal cycle
                    message = 17129;
                } else if (missingRequiredSimpleData("QA") == false
                        && missingRequiredSimpleData("SA") == false) {
                    isValidated = true;
                } else
                    // no orderID or line item number
                    message = 17131;
            } else {
                isValidated = true;

            }
            // The screen is refreshed so the user can correct the fields and press OK again.
            if (isValidated == false) {
                displayExceptionMessage(message);
                refreshScreen();
            }
            return isValidated;
        }

        /**
         * sends the add/replace/remove request for the order with command
         * 'ff'; returns false if it failed.
         */
        private boolean updateOrderHistory() {

            // Add sends tM "ADD". Replace and remove both send "DELETE", and remove also sends QA
            // empty.
            switch (actionID) {
            case NEXT_STEP_ACTION_ADDORDER:
                setSimpleData("tM", "ADD");
                break;
            case NEXT_STEP_ACTION_REPLACEORDER:
                setSimpleData("tM", "DELETE");
                break;
            case NEXT_STEP_ACTION_REMOVEORDER:
                setSimpleData("tM", "DELETE");
                setSimpleData("QA", "");
                break;
            default:
                break;
            }

            int status = sendCommand("ff");

            if (status > 0) {
                displayExceptionMessage(status);
                refreshScreen();
            }

            // As with 'ei', only a positive status is a failure.
            return (status > 0 ? false : true);
        }

        /**
         * This method interprets the action type of the user action and
         * dictates to the wizard where to go next.
         * 
         * @param action
         *            The type of user action.
         */
        protected void handleUserAction(ActionObject action) {
            switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                case 10003:
                    fetchScreenData();
                    // Short-circuit: 'ff' is sent only after validation passes. On either failure
                    // the state stays open.
                    if (validateData() == true && updateOrderHistory() == true) {
                        close();
                    }
                    break;
                case 10009:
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

        /*
         * screen to display when user adds a new order.
         */
        public class SelectNewOrderScreen extends BasicScreen {
            protected void drawScreen() {
                GroupBoxUnit master = createGroupBox(null, GROUPBOX_STYLE_NONE);
                addGroupBox(master);

                // Every action other than add uses the replacing title.
                String title = "$<replacing_the_current_order:3>";
                if (actionID == NEXT_STEP_ACTION_ADDORDER) {
                    title = "$<adding_a_new_order:3>";
                }

                LabelFieldUnit msg = createLabelFieldInGroupBox(master, title);
                msg.setAnchor(GridBagConstraints.WEST);
                msg.setGridSize(4, 1);
                addLabelField(msg);

                // add a blank line
                newlineToGroupBox(master);

                ReadFieldUnit dataCode = createReadFieldInGroupBox(master, 5);
                dataCode.setFill(GridBagConstraints.HORIZONTAL);
                dataCode.setGridSize(4, 1);
                addReadField(dataCode);

                newlineToGroupBox(master);

                // Only this branch shows a library (QT) field. Otherwise an add depends on the QT
                // value already held.
                if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {

                    VerifyFieldUnit vfu1 = new VerifyFieldUnit(stack,
                            new BuildFiscalCycleList(),
                            12);
                    vfu1.setEditable();
                    vfu1.setFill(GridBagConstraints.HORIZONTAL);
                    setTransparentVerifyField(vfu1);
                    vfu1.upperCase();

                    addLabeledComponentToGroupBox(master, "$<fiscyc:3u>",
                            GridBagConstraints.WEST, null, "AH", vfu1);

                    addFiller(master);

                    vfu1 = new VerifyFieldUnit(stack, "*LIBR",
                            12);
                    vfu1.upperCase();
                    setTransparentVerifyField(vfu1);

                    addLabeledComponentToGroupBox(master, "$<library:3u>",
                            GridBagConstraints.WEST, null, "QT", vfu1);

                } else {
                    LabelFieldUnit libraryLabel = createLabelFieldInGroupBox(
                            master, "$<fiscyc:3u>");
                    libraryLabel.setAnchor(GridBagConstraints.WEST);
                    addLabelField(libraryLabel);
                    VerifyFieldUnit vfu1 = createVerifyFieldInGroupBox(master,
                            new BuildFiscalCycleList(),
                            16);
                    vfu1.setFill(GridBagConstraints.HORIZONTAL);
                    vfu1.setEditable();
                    setTransparentVerifyField(vfu1);

                    setDatacodeVerifyField(vfu1, "AH");
                    addVerifyField(vfu1);
                }

                newlineToGroupBox(master);

                WriteFieldUnit orderID = new WriteFieldUnit(
                        16, 20);
                orderID.setFill(GridBagConstraints.HORIZONTAL);

                addLabeledComponentToGroupBox(master, "$<orderID:3u>",
                        GridBagConstraints.WEST, null, "QA", orderID);

                orderID.upperCase();
                // The gadget on the order ID field opens BrowseOrderWizard.
                setGadgetWriteField(orderID, new BrowseOrderWizard());

                addFiller(master);
                WriteFieldUnit dc = new WriteFieldUnit(
                        5, 5);

                addLabeledComponentToGroupBox(master, "$<line_item_num:3u>",
                        GridBagConstraints.WEST, null, "SA", dc);
                dc.upperCase();

            }

            /**
             * This is a blank read field that pads the grid row between paired labeled fields.
             */
            private void addFiller(GroupBoxUnit master) {
                ReadFieldUnit filler = createReadFieldInGroupBox(master, 10);
                filler.setFill(GridBagConstraints.HORIZONTAL);
                addReadField(filler);

            }
        }
    }

    /*
     * The screen used to display the order history, with serctlOrderHistoryTab
     */
    public class OrderHistoryScreen extends BasicScreen {
        protected void drawScreen() {
            addScreenBlock(createScreenBlock(new SerctlOrderHistoryTab()));
            newline();

        }
    }
}
