/*
 * Multiple-policy gadget for HIER with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_HIER extends MultiplePolicy {

    public PolicyList_HIER() {
        super("$<P14:u>", "HIER", null);
    }
}
