/*
 * SelectPolicies preset with the "$<P389>" title and "ENID" entry name. It loads the policy list
 * and shows entries keyed by the prompt name.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayEntrySelection;

public class SelectEntries extends SelectPolicies
{
    public SelectEntries(String promptName)
    {
        // promptName becomes the extraInfo that gadgetStartState appends to "*ENID:".
        super("$<P389>","ENID",promptName);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectEntriesStart();
    }

    protected class SelectEntriesStart extends SelectPolicies.SelectPoliciesStart
    {
        protected void gadgetStartState()
        {
            setScreenTitle(name);
            getPolicyList();
            screen = new DisplayEntrySelection("*ENID:"+extraInfo);
            drawScreen(screen, true);
        }
    }
}
