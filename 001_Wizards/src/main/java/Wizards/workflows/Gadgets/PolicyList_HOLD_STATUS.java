package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Multiple-policy gadget for HOLD_STATUS with no extra string; all of its behavior comes from
 * MultiplePolicy.
 */
public class PolicyList_HOLD_STATUS extends MultiplePolicy {

    public PolicyList_HOLD_STATUS() {
        super("$<hold_status:u>", "HOLD_STATUS", null);
    }
}
