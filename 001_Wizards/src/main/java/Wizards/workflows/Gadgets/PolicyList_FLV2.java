/*
 * Multiple-policy gadget for FLV2 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_FLV2 extends MultiplePolicy {

    public PolicyList_FLV2() {
        super("$<P456:c>", "FLV2", null);
    }
}
