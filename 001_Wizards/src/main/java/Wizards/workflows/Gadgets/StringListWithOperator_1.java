/*
 * Passes 1 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_1 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_1() { super(1); }
} // class StringListWithOperator_1
