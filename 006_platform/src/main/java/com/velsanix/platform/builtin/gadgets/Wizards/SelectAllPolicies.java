/*
 * SelectPolicies variant that loads the policy list and shows a DisplayEntrySelection, with
 * everything else inherited from SelectPolicies.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayEntrySelection;

public class SelectAllPolicies extends SelectPolicies
{
    public SelectAllPolicies(String title, String entryName, String extraInfo)
    {
        super(title,entryName,extraInfo);
    }

    protected GadgetStateObject gadgetStart()
    {
        return new SelectAllPoliciesStart();
    }

    class SelectAllPoliciesStart extends SelectPolicies.SelectPoliciesStart
    {
        protected void gadgetStartState()
        {
            // name and extraInfo come from the constructor arguments that were passed through to
            // SelectPolicies.
            setScreenTitle(name);
            getPolicyList();
            // The screen key is "*ENID:" followed by extraInfo. The result goes into the inherited
            // screen field, which the inherited action handling uses.
            screen = new DisplayEntrySelection("*ENID:"+extraInfo);
            drawScreen(screen, true);
        }
    }
}
