/*
 * Multiple-policy gadget for ICT1 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ICT1 extends MultiplePolicy {

    public PolicyList_ICT1() {
        super("$<P530:c>", "ICT1", null);
    }

}
