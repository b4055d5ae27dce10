/*
 * Passes 11 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_11 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_11() { super(11); }
} // class StringListWithOperator_11
