/*
 * Gadget for COMM_STATUS built on MultiplePolicyLimited rather than MultiplePolicy, with no extra
 * string.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_COMM_STATUS extends MultiplePolicyLimited {

    public PolicyList_COMM_STATUS() {
        super("$<comm_status:u>", "COMM_STATUS", null);
    }
}
