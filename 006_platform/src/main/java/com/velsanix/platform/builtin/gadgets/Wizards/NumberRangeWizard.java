/*
 * Lets the user build one numeric condition (equal to, not equal to, less than, greater than, or a
 * low-high range) and stores it as the gadget's data. On start, the gadget data is parsed into the
 * operator name in q1 and the value or values in q2 and q3, and then the range screen is drawn.
 * Operator buttons on the screen change only q1 and redraw the screen. OK collects the screen
 * fields and hands them to setGadgetData.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.NumberRangeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class NumberRangeWizard extends BasicGadget
{
    /**
     * Screen button action ids for the operator buttons; gadgetHandleUserAction maps each id to
     * the matching NAME_ string.
     */
    public static final int NOT_EQUAL_TO  = 1;
    public static final int EQUAL_TO      = 2;
    public static final int LESS_THAN     = 3;
    public static final int GREATER_THAN  = 4;
    public static final int RANGE         = 5;

    /**
     * Operator text kept in q1; the same symbols are the prefixes that parseGadgetData recognises
     * in stored data.
     */
    public static final String NAME_NOT_EQUAL_TO = "<>";
    public static final String NAME_EQUAL_TO     = "=";
    public static final String NAME_LESS_THAN    = "<";
    public static final String NAME_GREATER_THAN = ">";
    public static final String NAME_RANGE        = "x-y";

    public NumberRangeWizard()
    {
        // Passes true to runOffLineMode, as SelectFileWizard, SelectNumbers and
        // SelectContainStrings also do.
        runOffLineMode(true);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new NumberRangeStartState();
    }

    protected class NumberRangeStartState extends GadgetStateObject
    {
        protected void gadgetStartState()
        {
            setScreenTitle("$<P784>");
            // Must run before drawScreen so that the new screen opens with the parsed operator and
            // values already in place.
            parseGadgetData();
            focusSimpleDataField("q2");
            drawScreen(new NumberRangeScreen(10),true);
        }

        private void parseGadgetData()
        {
            // q2 and q3 are cleared first, so a value left over from a previous run cannot survive
            // when the stored data has fewer parts.
            clearSimpleData("q2");
            clearSimpleData("q3");

            // With no stored data the wizard falls back to "=" with empty values.
            if (isGadgetDataPresent())
            {
                String gdata = getGadgetData();
                char ch = Clib.charAt(gdata,0);
                if (ch == '=')
                {
                    setSimpleData("q1",NAME_EQUAL_TO);
                    setSimpleData("q2",Clib.substring(gdata,1,-1));
                }
                else
                if (ch == '>')
                {
                    setSimpleData("q1",NAME_GREATER_THAN);
                    setSimpleData("q2",Clib.substring(gdata,1,-1));
                }
                else
                if (ch == '<')
                {
                    // "<" alone means less than, but "<" followed by ">" means not equal. For
                    // example "<>5" takes this branch and its value starts at index 2, while "<5"
                    // takes the else branch.
                    if (Clib.charAt(gdata,1) == '>')
                    {
                        setSimpleData("q1",NAME_NOT_EQUAL_TO);
                        setSimpleData("q2",Clib.substring(gdata,2,-1));
                    }
                    else
                    {
                        setSimpleData("q1",NAME_LESS_THAN);
                        setSimpleData("q2",Clib.substring(gdata,1,-1));
                    }
                }
                else
                {
                    // Data with no operator prefix is read as low-high. The test x > 0 needs a '-'
                    // after at least one character, so "-3" (dash at index 0) is not taken as a
                    // range.
                    int x = Clib.strIndex(gdata,"-");
                    if (x > 0)
                    {
                        setSimpleData("q1",NAME_RANGE);
                        setSimpleData("q2",Clib.substring(gdata,0,x));
                        setSimpleData("q3",Clib.substring(gdata,x+1,-1));
                    }
                    else
                    {
                        // Unrecognised data is reported, and the operator is reset to "=" with q2
                        // and q3 left empty.
                        displayErrorMessage("$<invalid_number_range_data>");
                        setSimpleData("q1",NAME_EQUAL_TO);
                    }
                }
            }
            else setSimpleData("q1",NAME_EQUAL_TO);
        }

        protected void gadgetHandleUserAction(ActionObject act)
        {
            switch (getActionType(act))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                switch (getNextStepActionId(act))
                {
                case 10003: // OK
                    fetchScreenData();
                    setGadgetData();
                    break;
                }
                break;

            case ActionObject.ACTION_SCREEN_BUTTON: // screen button
                // Reads the current field values before q1 changes, so the numbers the user typed
                // are kept when the screen is refreshed.
                fetchScreenData();

                switch (getScreenButtonActionId(act))
                {
                case NumberRangeWizard.NOT_EQUAL_TO:
                    setSimpleData("q1",NAME_NOT_EQUAL_TO);
                    break;

                case NumberRangeWizard.EQUAL_TO:
                    setSimpleData("q1",NAME_EQUAL_TO);
                    break;

                case NumberRangeWizard.LESS_THAN:
                    setSimpleData("q1",NAME_LESS_THAN);
                    break;

                case NumberRangeWizard.GREATER_THAN:
                    setSimpleData("q1",NAME_GREATER_THAN);
                    break;

                case NumberRangeWizard.RANGE:
                    setSimpleData("q1",NAME_RANGE);
                    break;
                }
                refreshScreen();
                break;
            }
        }
    }
}
