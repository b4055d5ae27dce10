/*
 * Multiple-policy gadget for CLSS. It has the same label as PolicyList_CLAS but a different policy
 * code.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CLSS extends MultiplePolicy {

    public PolicyList_CLSS() {
        super("$<class:u>", "CLSS", null);
    }
}
