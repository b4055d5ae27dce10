/*
 * Multiple-policy gadget for CAT2 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CAT2 extends MultiplePolicy {

    public PolicyList_CAT2() {
        super("$<P160>", "CAT2", null);
    }
}
