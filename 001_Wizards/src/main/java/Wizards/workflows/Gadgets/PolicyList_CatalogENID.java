/*
 * ENID multiple-policy gadget with the extra string ':7:', the same string PolicyList_Alt_ENID_7
 * builds.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CatalogENID extends MultiplePolicy {

    public PolicyList_CatalogENID() {
        super("$<P389>", "ENID", ":7:");
    }

}
