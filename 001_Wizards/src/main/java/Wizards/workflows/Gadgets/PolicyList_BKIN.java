/*
 * Multiple-policy gadget for BKIN with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_BKIN extends MultiplePolicy {

    public PolicyList_BKIN() {
        super("$<booking_profile:c>", "BKIN", null);
    }
}
