/*
 * Multiple-policy gadget for CAT4 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CAT4 extends MultiplePolicy {

    public PolicyList_CAT4() {
        super("$<cat_4:u>", "CAT4", null);
    }
}
