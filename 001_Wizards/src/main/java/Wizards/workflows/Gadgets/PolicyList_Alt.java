/*
 * Multiple-policy gadget whose label, policy code and extra string all come from subclasses. Its
 * start state fetches the policy list and shows it on an alternative display screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleAlternativePolicy;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_Alt extends MultiplePolicy  {

    public PolicyList_Alt(String lbl, String pol, String xtra) {
        super(lbl,pol,xtra);
    }

    protected GadgetStateObject gadgetStart(){
        return new MultipleAlternativePolicyStart();
    }

    class MultipleAlternativePolicyStart extends MultiplePolicyStart {

        public MultipleAlternativePolicyStart() {
            super(PolicyList_Alt.this);
        }

        /**
         * Order matters here: getPolicyList fills the outer verifyList before
         * DisplayMultipleAlternativePolicy is built from it. The screen is then drawn with the
         * true flag.
         */
        protected void gadgetStartState() {
            setScreenTitle(PolicyList_Alt.this.name);
            getPolicyList();
            screen = new DisplayMultipleAlternativePolicy(PolicyList_Alt.this.verifyList);
            drawScreen(screen, true);
        }
    }
}
