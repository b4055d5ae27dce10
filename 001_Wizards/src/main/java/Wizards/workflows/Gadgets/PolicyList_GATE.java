/*
 * Multiple-policy gadget for GATE with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_GATE extends MultiplePolicy {

    public PolicyList_GATE() {
        super("$<gateway:u>", "GATE", null);
    }
}
