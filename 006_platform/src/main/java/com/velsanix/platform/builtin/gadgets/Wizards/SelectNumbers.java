/*
 * Lets the user build a list of integers between min and max. The add, OK, remove and cancel
 * buttons are set up first, and then a DisplayNumberSelection is configured from the gadget's
 * delimiter, duplicate and sort settings. Add checks the value typed into q0 against min and max
 * before the screen takes it. The screen also handles removal, reordering and the change actions 3
 * and 4. OK saves the fields.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayNumberSelection;
import com.velsanix.platform.wizard.ActionObject;

public class SelectNumbers extends BasicGadget
{
    /**
     * This and the next two options are copied into the screen only in gadgetStartState, so they
     * need to be set before the state starts.
     */
    protected String defaultDelimiter = ",";
    protected boolean duplicatesAllowed = false;
    protected boolean sort = true;
    protected int min;
    protected int max;

    protected DisplayNumberSelection screen;

    public SelectNumbers(int min, int max)
    {
        this.min = min;
        this.max = max;

        runOffLineMode(true);
    }

    public int getMax(){ return max; }
    /**
     * validateData reads max each time it runs, but the screen received the max value that was
     * current when it was built.
     */
    public void setMax(int max){
        this.max = max;
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectNumbersStart();
    }

    protected void setDefaultDelimiter(String loc){
        this.defaultDelimiter = loc; }

    protected void allowDuplicates(boolean duplicatesAllowed){
        this.duplicatesAllowed = duplicatesAllowed;
    }

    protected void sortList(boolean sort){
        this.sort = sort;
    }

    protected class SelectNumbersStart extends GadgetStateObject
    {
        /**
         * Add (10004) is the default button, and q0 is cleared before the screen is drawn, so it
         * opens with an empty entry field.
         */
        protected void startState()
        {
            clearSimpleData("q0");

            addNextStep(10004, "$<nsbutton_add:u>");
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10007, "$<nsbutton_remove:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");

            setDefaultButton(10004);
            gadgetStartState();
        }

        /**
         * Separate from gadgetStartState, so a subclass can change only the title.
         */
        protected void setGadgetScreenTitle(){
            setScreenTitle("$<number_list:c>");
        }

        protected void gadgetStartState()
        {
            setGadgetScreenTitle();

            screen = new DisplayNumberSelection(min, max);
            screen.setDefaultDelimiter(defaultDelimiter);
            screen.allowDuplicates(duplicatesAllowed);
            screen.sortList(sort);

            drawScreen(screen, true);
        }

        /**
         * Returns true only for an integer in [min, max]. For example, with min 1 and max 10, "12"
         * reports 19953 with 10 and "0" reports 19954 with 1. Text that is not a number makes
         * parseInt throw, which shows message 19952.
         */
        protected boolean validateData()
        {
            boolean ok = false;

            try
            {
                int loc = Integer.parseInt(getSimpleData("q0"));
                if (loc < min)
                {
                    displayErrorMessage("$(19954) "+min);
                }
                else if (loc > max)
                {
                    displayErrorMessage("$(19953) "+max);
                }
                else ok = true;
            }
            catch (Exception ex){ displayExceptionMessage(19952); }

            return ok;
        }

        protected void gadgetHandleUserAction(ActionObject act)
        {
            switch (getActionType(act))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                switch (getNextStepActionId(act))
                {
                case 10004: // add
                    fetchScreenData();

                    // A rejected value is cleared from q0 so that it does not stay in the entry
                    // field.
                    if (validateData()) screen.addItem();
                    else clearSimpleData("q0");
                    break;

                case 10007: // remove
                    screen.removeItems();
                    break;

                case 10003: // OK
                    fetchScreenData();
                    setGadgetData();
                    break;

                case 10008: // cancel
                    close();
                    break;
                }
                break;

            case ActionObject.ACTION_SCREEN_BUTTON: // screen button
                int loc = getScreenButtonActionId(act);
                switch (loc)
                {
                case 1: // move up
                    screen.moveUp();
                    break;

                case 2: // move down
                    screen.moveDown();
                    break;

                // Actions 3 and 4 share one call, with the action id passed on to the screen's
                // change method.
                case 3:
                case 4:
                    screen.change(loc);
                    break;
                }
            }
        }

    }
}
