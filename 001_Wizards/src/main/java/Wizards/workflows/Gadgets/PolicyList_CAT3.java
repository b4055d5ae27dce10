/*
 * Multiple-policy gadget for CAT3 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CAT3 extends MultiplePolicy {

    public PolicyList_CAT3() {
        super("$<cat_3:u>", "CAT3", null);
    }
}
