/*
 * Passes 60 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_60 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_60() { super(60); }
} // class StringListWithOperator_60
