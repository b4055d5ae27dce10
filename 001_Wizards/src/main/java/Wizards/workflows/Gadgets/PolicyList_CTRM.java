/*
 * Multiple-policy gadget for CTRM with no extra string; all of its behavior is inherited.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CTRM extends MultiplePolicy {

    public PolicyList_CTRM() {
        super("$<course_term_l>", "CTRM", null);
    }
}
