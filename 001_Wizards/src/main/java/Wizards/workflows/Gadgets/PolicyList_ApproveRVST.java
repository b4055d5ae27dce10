/*
 * Plain multiple-policy gadget for RVST with the extra string ':2'; all of its behavior is
 * inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ApproveRVST extends MultiplePolicy {

    public PolicyList_ApproveRVST() {
        super("$<D517:c>", "RVST", ":2");
    }
}
