/*
 * Multiple-policy gadget for ESUB with no extra string; all of its behavior comes from
 * MultiplePolicy.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ESUB extends MultiplePolicy {

    public PolicyList_ESUB() {
        super("$<electronic_subscription>", "ESUB", null);
    }
}
