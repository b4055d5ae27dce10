/*
 * Multiple-policy gadget for FLV1 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_FLV1 extends MultiplePolicy {

    public PolicyList_FLV1() {
        super("$<P455:c>", "FLV1", null);
    }
}
