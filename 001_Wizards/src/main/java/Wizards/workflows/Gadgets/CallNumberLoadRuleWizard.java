/*
 * Edits an ordered list of call number loading rules held in list lq, which is filled from the
 * gadget data when the wizard starts. The four screen fields q1 to q4 act as an edit buffer.
 * Selecting a row copies that row into them. Add appends them as a new row, Update writes them
 * back to the selected row, and Remove deletes the selected row. The up and down screen buttons
 * reorder the selected row. After each edit the buffer is cleared and the row-dependent buttons
 * are disabled again, so they only act on a freshly selected row.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayCallNumberLoadRule;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Wizard to manage the application of call number loading rules
 */
public class CallNumberLoadRuleWizard extends BasicGadget
{
    /**
     * Next-step ids and screen-button ids are matched in separate switches, so this 1 does not
     * clash with BUTTON_ACTION_UP.
     */
    public static final int NEXT_STEP_ACTION_UPDATE = 1;
    public static final String UPDATE = "$<update:u>";
    
    /** button id for moving row up 
     */
    public static final int BUTTON_ACTION_UP  = 1;
    /** button id for moving row down 
     */
    public static final int BUTTON_ACTION_DOWN = 2;
    
    /**
     * These are the field names shared by the screen fields and the lq entries. The parse and copy
     * calls all take this one array, so the four stay in the same order in each of them.
     */
    private String[] datacodes = {"q1","q2","q3","q4"};
    
    /**
     * create the first state object of this wizard and return
     * it back.
     */
    protected GadgetStateObject gadgetStart()
    {
        return new CallNumberLoadRuleState();
    }
    
    /**
     * Call Number Load Rule State to build and define screen.
     *
     * <P>
     * <UL>
     * <B>Data Elements:</B>
     * <LI>lq the list of loading rules.
     * </UL>
     */
    class CallNumberLoadRuleState extends GadgetStateObject
    {
        /**
         * Default constructor for Call Number Load Rule State
         */
        public CallNumberLoadRuleState ()
        {
            super();
        }
        
        /**
         * Start State to handle all internal logic for Call Number Rule Wizard.
         */
        protected void gadgetStartState()
        {
            // parseGadgetData must run before drawScreen so that lq and the cleared fields exist
            // when the screen is built.
            setScreenTitle("$<P136:c>");
            parseGadgetData();
            drawScreen(new DisplayCallNumberLoadRule(), true);
            focusSimpleDataField("q1");
            setDefaultButton(10004);
            // No row is selected at start, so update, remove, up and down stay disabled until a
            // selecting a table row enables them.
            setNextStepEditable (NEXT_STEP_ACTION_UPDATE, false);
            // No row is selected at start, so Update, Remove, Up and Down stay disabled until a
            // table row is selected.
            setNextStepEditable (10007, false);
            setScreenButtonEditable (BUTTON_ACTION_UP, false);
            setScreenButtonEditable (BUTTON_ACTION_DOWN, false);
        }
        
        /**
         * All next step buttons used in this Call Number Load Rule State are added within this method.
         */
        protected void addButtons()
        {
            addNextStep(10004, "$<nsbutton_add:u>");
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(NEXT_STEP_ACTION_UPDATE, UPDATE);
            addNextStep(10007, "$<nsbutton_remove:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
        }      
        
        /**
         * Parse the loading rule inside the gadget data.
         */
        private void parseGadgetData()
        {
            // The edit fields are cleared and lq is recreated on every start, so an empty gadget
            // data leaves an empty rule list.
            clearSimpleData("q1");
            clearSimpleData("q2");
            clearSimpleData("q3");
            clearSimpleData("q4");
            createList("lq");
            if (isGadgetDataPresent()) {                
                String inputData = getGadgetData();
                // Passes "/" and "," as the two separators and the four datacodes as field names,
                // which puts each parsed entry into lq.
                parseEntry(inputData, "lq", "/", ",", datacodes);
            }
        }
        
        /**
         * receives user action from screen and processes them appropriately for this wizard
         */
        protected void gadgetHandleUserAction(ActionObject action)
        {
            int actionType = getActionType(action);
            switch (actionType) {
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                    switch (getNextStepActionId(action)) {
                        case 10003:
                            // The OK button hands the result to setGadgetData, which is not
                            // overridden in this class.
                            setGadgetData();
                            break;
                        case NEXT_STEP_ACTION_UPDATE:
                            // Update relies on a row being selected; the button is only enabled
                            // after a table-row select.
                            fetchScreenData(); 
                            // A blank q3 is stored as an empty string so that the entry always
                            // carries q3. A blank q3 then shows the all label in column wm, and a
                            // q3 of "X" shows "X".
                            if (isSimpleDataEmpty("q3"))
                                setSimpleData("q3", "");
                            DataList curSel = getSelected("lq");                            
                            // Writes the edited fields back into the selected entry, then empties
                            // the buffer for the next edit.
                            copyToEntry(curSel, datacodes);
                            clearSimpleData(datacodes);
                            if (Clib.strEqual(getEntryData(curSel, "q3"), ""))
                                setEntryData(curSel, "wm", "$<all:u>");
                            else
                                setEntryData(curSel, "wm", getEntryData(curSel, "q3"));
                            refreshScreen();
                            // Once the row is changed no row counts as being edited, so the
                            // row-dependent buttons are disabled again.
                            setNextStepEditable (NEXT_STEP_ACTION_UPDATE, false);
                            setNextStepEditable (10007, false);
                            setScreenButtonEditable (BUTTON_ACTION_UP, false);
                            setScreenButtonEditable (BUTTON_ACTION_DOWN, false);
                            break;
                        case 10004:
                            fetchScreenData();
                            if (isSimpleDataEmpty("q3"))
                                setSimpleData("q3", "");
                            // Add always appends the new rule at the end of lq, whatever row is
                            // selected.
                            curSel = createListEntry("lq", LAST);
                            copyToEntry(curSel, datacodes);
                            clearSimpleData(datacodes);
                            if (Clib.strEqual(getEntryData(curSel, "q3"), ""))
                                setEntryData(curSel, "wm", "$<all:u>");
                            else
                                setEntryData(curSel, "wm", getEntryData(curSel, "q3"));
                            refreshScreen();
                            setNextStepEditable (NEXT_STEP_ACTION_UPDATE, false);
                            setNextStepEditable (10007, false);
                            setScreenButtonEditable (BUTTON_ACTION_UP, false);
                            setScreenButtonEditable (BUTTON_ACTION_DOWN, false);
                            break;
                        case 10007:
                            // Remove deletes the row at the current selected index and clears the
                            // buffer that held its values.
                            removeEntry("lq",getSelectedIndex("lq"));
                            clearSimpleData(datacodes);
                            refreshScreen();
                            setNextStepEditable (NEXT_STEP_ACTION_UPDATE, false);
                            setNextStepEditable (10007, false);
                            setScreenButtonEditable (BUTTON_ACTION_UP, false);
                            setScreenButtonEditable (BUTTON_ACTION_DOWN, false);
                            break;
                    }
                    break;                    
                case ActionObject.ACTION_TABLE_ROW:
                    int selected = -1;
                    switch (getTableRowActionId(action)) {
                        case TableRowAction.TABLE_ROW_ACTION_SELECT :
                            selected = getSelectedIndex("lq");
                            // Loads the chosen rule's four fields into the edit buffer so that
                            // Update can change the rule.
                            copyFromEntry(getListEntry("lq",selected), datacodes);
                            refreshScreen();
                            setNextStepEditable (NEXT_STEP_ACTION_UPDATE, true);
                            setNextStepEditable (10007, true);
                            setScreenButtonEditable (BUTTON_ACTION_UP, true);
                            setScreenButtonEditable (BUTTON_ACTION_DOWN, true);
                            // The selected index is set again after refreshScreen, so that Update
                            // and Remove act on the same row.
                            setSelectedIndex("lq",selected);
                            break;
                        default :
                            break;                            
                    }
                    break;
                case ActionObject.ACTION_SCREEN_BUTTON :
                    switch (getScreenButtonActionId(action)) {
                        case BUTTON_ACTION_UP   :
                            // true moves the selected row up and false moves it down. The buffer
                            // and the button states are left as they are.
                            moveSelectedTableRow("lq", true);
                            break;
                        case BUTTON_ACTION_DOWN :
                            moveSelectedTableRow("lq", false);
                            break;
                    }
            }
        }                
    } 
}
