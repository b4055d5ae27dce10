/*
 * Passes 20 to the SelectContainStrings constructor and inherits all other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_20 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_20() { super(20); }
} // class StringListWithOperator_20
