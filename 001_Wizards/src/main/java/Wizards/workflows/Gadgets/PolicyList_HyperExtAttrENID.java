/*
 * ENID multiple-policy gadget with the extra string ':27:', which is an entity number with a
 * trailing colon and no subset.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_HyperExtAttrENID extends MultiplePolicy {

    public PolicyList_HyperExtAttrENID() {
        super("$<P389>", "ENID", ":27:");
    }
}
