/*
 * Multiple-policy gadget for OTYP that passes 'KIND|BASIC' as its extra string.
 * PolicyList_DatedOTYP passes 'KIND|DATED' instead.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_BasicOTYP extends MultiplePolicy {

    public PolicyList_BasicOTYP() {
        super("$<basic_order_type:u>", "OTYP", "KIND|BASIC");
    }
}
