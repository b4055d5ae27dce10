/*
 * Passes 4 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_4 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_4() { super(4); }
} // class StringListWithOperator_4
