/*
 * Passes 40 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_40 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_40() { super(40); }
} // class StringListWithOperator_40
