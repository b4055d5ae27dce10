/*
 * Multiple-policy gadget for ITYP with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ITYP extends MultiplePolicy {

    public PolicyList_ITYP() {
        super("$<item_type:c>", "ITYP", null);
    }
}
