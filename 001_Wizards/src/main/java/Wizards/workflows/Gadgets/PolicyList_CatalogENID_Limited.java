/*
 * Uses the same ENID ':7:' arguments as PolicyList_CatalogENID, but on the MultiplePolicyLimited
 * base.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicyLimited;

public class PolicyList_CatalogENID_Limited extends MultiplePolicyLimited {

    public PolicyList_CatalogENID_Limited() {
        super("$<P389>", "ENID", ":7:");
    }

}
