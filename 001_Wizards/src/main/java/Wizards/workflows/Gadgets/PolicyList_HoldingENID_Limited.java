package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_HoldingENID_Limited extends MultiplePolicyLimited {

    public PolicyList_HoldingENID_Limited() {
        // Same ":23:" extra as PolicyList_Alt_ENID_23, on the MultiplePolicyLimited base.
        super("$<P389>", "ENID", ":23:");
    }

}
