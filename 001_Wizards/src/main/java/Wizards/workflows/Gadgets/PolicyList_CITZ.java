/*
 * Multiple-policy gadget for CITZ with no extra string; all of its behavior comes from
 * MultiplePolicy.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CITZ extends MultiplePolicy {

    public PolicyList_CITZ() {
        super("$<citizenship_information>", "CITZ", null);
    }
}
