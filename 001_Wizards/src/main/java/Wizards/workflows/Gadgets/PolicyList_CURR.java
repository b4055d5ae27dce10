/*
 * Multiple-policy gadget for CURR with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CURR extends MultiplePolicy {

    public PolicyList_CURR() {
        super("$<currency:u>", "CURR", null);
    }
}
