/*
 * Multiple-policy gadget for CLAS. It shares its label with PolicyList_CLSS, but the policy code
 * differs.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CLAS extends MultiplePolicy {

    public PolicyList_CLAS() {
        super("$<class:u>", "CLAS", null);
    }
}
