/*
 * Multiple-policy gadget for CAT1 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CAT1 extends MultiplePolicy {

    public PolicyList_CAT1() {
        super("$<P159>", "CAT1", null);
    }
}
