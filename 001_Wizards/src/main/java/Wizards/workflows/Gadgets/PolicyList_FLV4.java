/*
 * Multiple-policy gadget for FLV4 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_FLV4 extends MultiplePolicy {

    public PolicyList_FLV4() {
        super("$<P458:c>", "FLV4", null);
    }
}
