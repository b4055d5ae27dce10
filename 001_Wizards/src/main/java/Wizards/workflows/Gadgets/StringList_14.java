/*
 * Passes 14 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_14 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_14() { super(14); }

} // class StringList_14
