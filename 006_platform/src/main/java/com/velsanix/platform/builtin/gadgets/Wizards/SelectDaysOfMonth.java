/*
 * Lets the user pick days of the month. Stored data is a comma-separated list, which is turned
 * into an int array before the DisplayDaysOfMonth screen is built with it. OK saves the screen's
 * fields as the new gadget data.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDaysOfMonth;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

public class SelectDaysOfMonth extends BasicGadget
{
    protected GadgetStateObject gadgetStart()
    {
        return new StartState();
    }

    class StartState extends GadgetStateObject
    {
        protected void gadgetStartState()
        {
            setScreenTitle("$<P290>");
            // days is null when there is no gadget data, and it is handed to the screen as null.
            int[] days = init();
            drawScreen(new DisplayDaysOfMonth(days), true);
        }

        private int[] init()
        {
            int i[] = null;

            if (isGadgetDataPresent())
            {
                String gdata = getGadgetData();
                ScanToken tokens = new ScanToken(gdata,",");
                // The array is sized by the token count, so each token fills exactly one slot, in
                // its original order.
                i = new int[tokens.size()];

                int cnt = 0;
                while (tokens.more())
                {
                    Integer token = tokens.getInteger();
                    // Tokens that getInteger cannot turn into a number are stored as 0 rather than
                    // skipped. For example "1,15,x" gives {1, 15, 0}.
                    if (token != null) i[cnt] = token;
                    else i[cnt] = 0;
                    ++cnt;
                }
            }
            return i;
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
            }
        }
    }
}
