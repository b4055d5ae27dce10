/*
 * Passes 100 to the SelectContainStrings constructor and inherits every other behaviour from that
 * gadget unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectContainStrings;

public class StringListWithOperator_100 extends SelectContainStrings {
    // ------------------------------------------------------------
    public StringListWithOperator_100() { super(100); }
} // class StringListWithOperator_100
