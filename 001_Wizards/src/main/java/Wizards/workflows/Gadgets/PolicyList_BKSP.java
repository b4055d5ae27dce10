/*
 * Multiple-policy gadget for BKSP with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_BKSP extends MultiplePolicy {

    public PolicyList_BKSP() {
        super("$<booking_shipping>", "BKSP", null);
    }
}
