/*
 * Passes 50 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_50 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_50() { super(50); }
} // class StringListWithOperator_50
