/*
 * Multiple-policy gadget for CAT5 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CAT5 extends MultiplePolicy {

    public PolicyList_CAT5() {
        super("$<cat_5:u>", "CAT5", null);
    }
}
