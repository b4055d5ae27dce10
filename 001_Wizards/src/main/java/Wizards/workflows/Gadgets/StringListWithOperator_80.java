/*
 * Passes 80 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_80 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_80() { super(80); }
} // class StringListWithOperator_80
