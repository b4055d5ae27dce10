/*
 * Passes 30 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_30 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_30() { super(30); }
} // class StringListWithOperator_30
