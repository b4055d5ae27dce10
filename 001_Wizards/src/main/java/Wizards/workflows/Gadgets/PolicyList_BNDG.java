/*
 * Multiple-policy gadget for BNDG with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_BNDG extends MultiplePolicy {

    public PolicyList_BNDG() {
        super("$<datacode_E1:c>", "BNDG", null);
    }
}
