/*
 * Passes 4 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_4 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_4() { super(4); }

} // class StringList_4
