/*
 * Browse-style gadget rather than a multiple-policy list. Its start state hands the HLDC code to
 * BrowsePolicyState and draws a BrowsePolicyScreen under the holding-code title.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowsePolicyScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

public class PolicyList_HLDC extends BrowsePolicyWizard {

    protected GadgetStateObject gadgetStart() {
        return new BrowseHoldingCodeState();
    }

    protected class BrowseHoldingCodeState extends BrowsePolicyWizard.BrowsePolicyState{

        BrowseHoldingCodeState(){
            super("HLDC");
        }

        /**
         * Stores the new screen in the outer gadget's screen field before drawing it, so the
         * gadget keeps a reference to the drawn screen.
         */
        public void drawBrowseScreen() {
            setScreenTitle("$<holding_code:c>");
            PolicyList_HLDC.this.screen = new BrowsePolicyScreen();
            drawScreen(PolicyList_HLDC.this.screen, true);
        }
    }
}
