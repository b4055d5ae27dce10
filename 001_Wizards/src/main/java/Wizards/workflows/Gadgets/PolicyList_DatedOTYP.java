/*
 * Multiple-policy gadget for OTYP that passes 'KIND|DATED' as its extra string, in contrast to the
 * 'KIND|BASIC' gadget.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_DatedOTYP extends MultiplePolicy {

    public PolicyList_DatedOTYP() {
        super("$<dated_order_type:u>", "OTYP", "KIND|DATED");
    }
}
