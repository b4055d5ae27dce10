/*
 * SelectStrings variant that keeps the inherited behaviour but draws a DisplayContainString screen
 * of the requested size under its own title.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayContainString;

public class SelectContainStrings extends SelectStrings
{
    public SelectContainStrings(int size)
    {
        super(size);
        // Turned on here, after the SelectStrings constructor has run.
        runOffLineMode(true);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectContainStringStart();
    }

    protected class SelectContainStringStart extends SelectStrings.SelectStringsStart
    {
        protected void gadgetStartState()
        {
            setScreenTitle("$<string_list:c>");
            // Stored in the inherited screen field, so the inherited action handling works on this
            // screen.
            screen = new DisplayContainString(size);
            drawScreen(screen, true);
        }
    }
}
