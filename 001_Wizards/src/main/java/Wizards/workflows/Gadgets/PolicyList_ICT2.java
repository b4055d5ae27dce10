/*
 * Multiple-policy gadget for ICT2 with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_ICT2 extends MultiplePolicy {

    public PolicyList_ICT2() {
        super("$<P531:c>", "ICT2", null);
    }
}
