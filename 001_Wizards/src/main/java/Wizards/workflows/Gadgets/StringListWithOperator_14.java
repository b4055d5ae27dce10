/*
 * Passes 14 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_14 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_14() { super(14); }
} // class StringListWithOperator_14
