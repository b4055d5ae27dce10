/*
 * Multiple-policy gadget for LIBR with no extra string. Its start state overrides getPolicyList so
 * that verifyList is set to a fixed FLOW reference string instead of running the inherited lookup.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_AcqLIBR extends MultiplePolicy {

    public PolicyList_AcqLIBR() {
        super("$<library:u>", "LIBR", null);
    }

    protected GadgetStateObject gadgetStart(){

        return new MultipleAcqusitionLibraryPolicyStart();
    }

    protected class MultipleAcqusitionLibraryPolicyStart extends MultiplePolicyStart{

        public MultipleAcqusitionLibraryPolicyStart(){
            super(PolicyList_AcqLIBR.this);
        }

        /**
         * Writes the outer gadget's verifyList directly and does not call super.getPolicyList.
         */
        protected void getPolicyList() {
            PolicyList_AcqLIBR.this.verifyList = "FLOW:Wizards.shared.BuildLibrAcqMLookupList";
        }
    }
}
