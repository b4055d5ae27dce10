/*
 * Passes 10 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_10 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_10() { super(10); }
} // class StringListWithOperator_10
