/*
 * Multiple-policy gadget for BRSN with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_BRSN extends MultiplePolicy {

    public PolicyList_BRSN() {
        super("$<bill_reason:c>", "BRSN", null);
    }
}
