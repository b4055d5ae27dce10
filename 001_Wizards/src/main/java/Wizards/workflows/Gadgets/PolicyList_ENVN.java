/*
 * Multiple-policy gadget for ENVN with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ENVN extends MultiplePolicy {

    public PolicyList_ENVN() {
        super("$<envn:u>", "ENVN", null);
    }
}
