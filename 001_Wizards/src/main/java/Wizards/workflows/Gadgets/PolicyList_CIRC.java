/*
 * Multiple-policy gadget for CIRC with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CIRC extends MultiplePolicy {

    public PolicyList_CIRC() {
        super("$<circ_rule:c>", "CIRC", null);
    }
}
