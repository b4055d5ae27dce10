/*
 * Multiple-policy gadget for FLV3 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_FLV3 extends MultiplePolicy {

    public PolicyList_FLV3() {
        super("$<P457:c>", "FLV3", null);
    }
}
