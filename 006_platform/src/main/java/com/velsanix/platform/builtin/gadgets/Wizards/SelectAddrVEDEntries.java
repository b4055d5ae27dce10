/*
 * Variant of SelectVEDEntries that keeps the inherited behaviour but starts on its own screen
 * title and builds a DisplayVEDSelection from the inherited purpose value.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayVEDSelection;

public class SelectAddrVEDEntries extends SelectVEDEntries
{
    public SelectAddrVEDEntries(String name)
    {
        super(name);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectAddrVEDEntriesStart();
    }

    protected class SelectAddrVEDEntriesStart extends SelectVEDEntriesStart
    {
        /**
         * Overrides only the start step; handling of user actions comes from
         * SelectVEDEntriesStart.
         */
        protected void gadgetStartState()
        {
            setScreenTitle("$<P1227:c>");
            drawScreen(new DisplayVEDSelection(purpose), true);
        }
    }
}
