package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * LOCN multiple-policy gadget that passes 'HOLDABLE|Y' as its extra string, the same pipe-joined
 * shape the OTYP gadgets use.
 */
public class PolicyList_HoldableLOCN extends MultiplePolicy {

    public PolicyList_HoldableLOCN() {
        super("$<locn:u>", "LOCN", "HOLDABLE|Y");
    }
}
