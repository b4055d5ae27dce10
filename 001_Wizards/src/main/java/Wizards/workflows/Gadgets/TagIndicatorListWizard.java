/*
 * Lets the user build and edit a list "lq" of entries with three fields, q1, q2 and q3, and writes
 * it back as gadget data on OK. On start, existing gadget data is parsed into the list using the
 * "/" and "," separators. The simple-data fields q1 to q3 act as an edit buffer between the screen
 * and the list rows. Selecting a row copies that row into the buffer and enables Update and
 * Remove. Add, Update and Remove each write or drop a row, clear the buffer, redraw and disable
 * those two buttons again, so a row must be reselected before the next edit.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayTagIndicatorList;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class TagIndicatorListWizard extends BasicGadget
{
    /**
     * Id of the Update next-step button, kept apart from the 1000x ids used for the other buttons.
     */
    public static final int NEXT_STEP_ACTION_UPDATE = 1;
    public static final String UPDATE = "$<update:u>";
    
    /**
     * This order is the field order that parseEntry, copyToEntry and copyFromEntry all use for an
     * entry.
     */
    private String[] datacodes = {"q1", "q2", "q3"};

    protected GadgetStateObject gadgetStart()
    {
        return new TagIndicatorListState();
    }
    
    class TagIndicatorListState extends GadgetStateObject
    {
        public TagIndicatorListState()
        {
        }
        
        protected void gadgetStartState()
        {
            setScreenTitle("$<entries_to_process:c>");
            parseGadgetData();
            drawScreen(new DisplayTagIndicatorList(), true);
            focusSimpleDataField("q1");
            // The Add button is the default action.
            setDefaultButton(10004);
            // Update and Remove act on the selected row. They stay disabled until a row is picked
            // (a table row action; selecting a row enables them).
            setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
            setNextStepEditable(10007, false);
        }

        protected void addButtons()
        {
            addNextStep(10004, "$<nsbutton_add:u>");
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(NEXT_STEP_ACTION_UPDATE, UPDATE);
            addNextStep(10007, "$<nsbutton_remove:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
        }

        private void parseGadgetData()
        {
            // The buffer and the list are reset on every start, so when no gadget data is present
            // the list begins empty with the default field values.
            clearSimpleData(datacodes);
            createList("lq");
            if (isGadgetDataPresent())
                parseEntry(getGadgetData(), "lq", "/", ",", datacodes);
        }

        /**
         * After the base clear, q2 and q3 are set to "*" instead of empty. Every reset path calls
         * this, so a cleared buffer always reads q1 empty, q2 "*" and q3 "*".
         */
        public void clearSimpleData(String[] codes)
        {
            super.clearSimpleData(codes);
            setSimpleData("q2", "*");
            setSimpleData("q3", "*");
        }

        protected void gadgetHandleUserAction(ActionObject action)
        {
            switch (getActionType(action))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action))
                {
                case 10003:
                    setGadgetData();
                    break;

                case NEXT_STEP_ACTION_UPDATE:
                    fetchScreenData();
                    // An empty q1 is stored as an explicit empty string before copying, so the row
                    // always gets a q1 value.
                    if (isSimpleDataEmpty("q1"))
                        setSimpleData("q1", "");
                    // Overwrites the currently selected row with the buffer contents.
                    copyToEntry(getSelected("lq"), datacodes);
                    clearSimpleData(datacodes);
                    refreshScreen();
                    setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
                    setNextStepEditable(10007, false);
                    break;

                case 10004:
                    fetchScreenData();
                    if (isSimpleDataEmpty("q1"))
                        setSimpleData("q1", "");
                    // Appends a new row at the end of the list instead of replacing one.
                    copyToEntry(createListEntry("lq", LAST), datacodes);
                    clearSimpleData(datacodes);
                    refreshScreen();
                    setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
                    setNextStepEditable(10007, false);
                    break;

                case 10007:
                    // Removes the row at the current selection index.
                    removeEntry("lq", getSelectedIndex("lq"));
                    clearSimpleData(datacodes);
                    refreshScreen();
                    setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
                    setNextStepEditable(10007, false);
                    break;
                }
                break;

            case ActionObject.ACTION_TABLE_ROW:
                switch (getTableRowActionId(action))
                {
                case TableRowAction.TABLE_ROW_ACTION_SELECT:
                    // The index is read before the redraw and applied again after it, so the
                    // highlighted row matches the row that was copied into the buffer.
                    int row = getSelectedIndex("lq");
                    copyFromEntry(getListEntry("lq", row), datacodes);
                    refreshScreen();
                    setNextStepEditable(NEXT_STEP_ACTION_UPDATE, true);
                    setNextStepEditable(10007, true);
                    setSelectedIndex("lq", row);
                    break;
                }
                break;
            }
        }

    }

}
