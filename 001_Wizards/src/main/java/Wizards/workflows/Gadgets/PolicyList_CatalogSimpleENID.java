/*
 * ENID multiple-policy gadget with the extra string ':7:0', which is entity 7 with subset 0 in the
 * PolicyList_Alt_ENID format.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CatalogSimpleENID extends MultiplePolicy {

    public PolicyList_CatalogSimpleENID() {
        super("$<P389>", "ENID", ":7:0");
    }
}
