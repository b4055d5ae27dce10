/*
 * Passes 1 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_1 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_1() { super(1); }

} // class StringList_1
