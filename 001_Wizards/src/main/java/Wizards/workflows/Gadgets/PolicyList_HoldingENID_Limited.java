package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_HoldingENID_Limited extends MultiplePolicyLimited {

    public PolicyList_HoldingENID_Limited() {
        // ENID ":23:" on the MultiplePolicyLimited base; PolicyList_Alt_ENID_23 uses ":23:0".
        super("$<P389>", "ENID", ":23:");
    }

}
