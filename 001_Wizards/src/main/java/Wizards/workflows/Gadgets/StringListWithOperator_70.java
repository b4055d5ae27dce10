/*
 * Passes 70 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_70 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_70() { super(70); }
} // class StringListWithOperator_70
