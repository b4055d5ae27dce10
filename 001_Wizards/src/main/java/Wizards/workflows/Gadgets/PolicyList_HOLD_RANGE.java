package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Multiple-policy gadget for HOLD_RANGE with no extra string; all of its behavior comes from
 * MultiplePolicy.
 */
public class PolicyList_HOLD_RANGE extends MultiplePolicy {

    public PolicyList_HOLD_RANGE() {
        super("$<hold_range:u>", "HOLD_RANGE", null);
    }
}
