/*
 * Gadget for BKST_TYPE built on MultiplePolicyLimited rather than MultiplePolicy, with no extra
 * string.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_BKST_TYPE extends MultiplePolicyLimited {

    public PolicyList_BKST_TYPE() {
        super("$<reservation_status:u>", "BKST_TYPE", null);
    }
}
