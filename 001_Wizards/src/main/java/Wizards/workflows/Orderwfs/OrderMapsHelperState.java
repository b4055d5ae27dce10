/*
 * Lets the user pick one row from a template list. initializeState builds a filter from "QT" and
 * an optional copy count, and runs command "mq" to fill list "Lp". startState then draws that
 * list, or closes with an error if the list stays empty. The OK button stores the selected row and
 * clears the cancel flag, and callers read getSelectedTemplateEntry and isCancelled after the
 * state closes.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class OrderMapsHelperState
    extends StateObject
{
    private DataList entry = null;
    /**
     * Starts true and only the OK branch clears it, so a failed load or the Close button leaves
     * the state reported as cancelled.
     */
    private boolean cancel = true;
    /**
     * Zero means no copy filter; any other value adds a COPIES term to the query in
     * initializeState.
     */
    private int copiesToMatch = 0;

    public OrderMapsHelperState() {
        super();
    }

    public OrderMapsHelperState(int aCopiesToMatch) {
        super();
        copiesToMatch = aCopiesToMatch;
    }

    public DataList getSelectedTemplateEntry() {
        return entry;
    }

    public boolean isCancelled() {
        return cancel;
    }

    protected void startState() {
        if (initializeState()) {
            setScreenTitle("$<select_a_pattern_template>");
            addButtons();
            drawScreen(new OrderMapsScreen(), true);
            // Row 0 always exists here, because initializeState succeeds only when the list has
            // rows.
            setSelectedIndex("Lp", 0);
        }
        else {
            // Reached when the command fails or returns no rows; on a command failure the user has
            // already seen the message from initializeState as well.
            displayChildStateErrorMessage("$(16631)");
            close();
        }
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10003);
        setDismissButton(10009);
    }

    private boolean initializeState() {
        boolean success = false;
        // Clearing the list first makes the size check below count only the rows from this query.
        removeList("Lp");
        setSimpleData("WQ", "ORDDISTMAP");
        clearSimpleData("Wb");
        // With "QT" holding MAIN and copiesToMatch of 3, the filter becomes LIBRARY|MAIN:COPIES|3.
        StringBuffer buffer = new StringBuffer("LIBRARY|");
        buffer.append(getSimpleData("QT"));
        if (copiesToMatch != 0) {
            buffer.append(":COPIES|");
            buffer.append(String.valueOf(copiesToMatch));
        }
        if (!missingRequiredSimpleData("Wb")) {
            buffer.insert(0, getSimpleData("Wb"));
        }
        setSimpleData("Wb", buffer.toString());
        setSimpleData("Wz", "POLDESC|COPIES|DISTLIST");
        int iRC = sendCommand("mq");
        // Only a positive code counts as failure; zero or a negative code falls through to the row
        // count.
        if (iRC > 0) {
            displayChildStateErrorMessage("$(17062)");
        }
        else {
            success = getListSize("Lp") > 0;
        }
        return success;
    }

    protected void handleUserAction(ActionObject actionObject) {
        switch (getActionType(actionObject)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObject)) {
                    case 10003:
                        // Screen data is fetched first so getSelected sees the row picked on
                        // screen; with no row picked, an error is shown and the state stays open.
                        fetchScreenData();
                        entry = getSelected("Lp");
                        if (entry == null) {
                            displayErrorMessage("$(17110)");
                            break;
                        }
                        cancel = false;
                        close();
                        break;
                    case 10009:
                        cancel = true;
                        close();
                        break;
                }
                break;
        }
    }

    /**
     * Draws a prompt, then an expandable flat group box titled with the library from "QT", holding
     * a five-row table bound to "Lp" with columns "uc" and "ue".
     */
    class OrderMapsScreen
        extends BasicScreen
    {

        public OrderMapsScreen() {
            super(false, false);
        }

        protected void drawScreen() {
            LabelFieldUnit labelField = createLabelField(
                "$<select_a_distribution_template_from_the_following_list>"
            );
            labelField.setAnchor(LEFT);
            addLabelField(labelField);
            newline();
            newline();
            TableUnit table;
            StringBuffer buffer = new StringBuffer("$<dist_templates_for_lib>");
            buffer.append(" ");
            buffer.append(getSimpleData("QT"));
            GroupBoxUnit groupBox = createGroupBox(buffer.toString(), GROUPBOX_STYLE_FLAT);
            groupBox.setWeight(1.0, 1.0);
            setExpandableGroupBox(groupBox);
            addGroupBox(groupBox);
            table = createTableInGroupBox(groupBox, "Lp", 0);
            sortTable(table, false);
            setExpandableTable(table);
            table.setGridSize(5, 1);
            retainFocusTable(table, true);
            addColumnTable(table, "uc", "$<name:u>", 0, false);
            addColumnTable(table, "ue", "$<copies:3u>", 0, false);
            addTable(table);
        }

    }

}
