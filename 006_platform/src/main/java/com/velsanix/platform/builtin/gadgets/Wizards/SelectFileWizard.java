/*
 * Base gadget for picking a file. It shows a SelectFileScreen and then either saves the selection
 * as gadget data or cancels. Subclasses such as SelectDirectoryWizard replace only
 * gadgetStartState and the screen. OK and cancel handling stay shared.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.SelectFileScreen;
import com.velsanix.platform.wizard.ActionObject;

public class SelectFileWizard extends BasicGadget
{
    /**
     * Shared with subclass start states, which assign their own screen type here.
     */
    protected SelectFileScreen screen;

    public SelectFileWizard()
    {
        runOffLineMode(true);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectFile();
    }

    protected class SelectFile extends GadgetStateObject
    {
        public SelectFile()
        {
        }

        /**
         * For start states of gadgets that extend this one; the gadget passed is this state's
         * enclosing instance.
         */
        public SelectFile(SelectFileWizard gadget)
        {
        }

        /**
         * Delegates to gadgetStartState, so a subclass can change the title and screen without
         * overriding startState.
         */
        protected void startState()
        {
            gadgetStartState();
        }

        protected void gadgetStartState()
        {
            setScreenTitle("$<select_file:c>");
            screen = new SelectFileScreen();
            drawScreen(screen, true);
        }

        public void gadgetHandleUserAction(ActionObject act)
        {
            switch (getActionType(act))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                switch (getNextStepActionId(act))
                {
                case 10003: // OK
                    setGadgetData();
                    break;

                // Uses cancel(), whereas SelectNumbers' cancel button calls close().
                case 10008: // cancel
                    cancel();
                    break;
                }
            }
        }
    }
}
