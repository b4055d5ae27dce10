/*
 * Plain CLRN gadget with no extra string. PolicyList_Alt_CLRN uses ':1' instead.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CLRN extends MultiplePolicy {

    public PolicyList_CLRN() {
        super("$<clrnc:u>", "CLRN", null);
    }
}
