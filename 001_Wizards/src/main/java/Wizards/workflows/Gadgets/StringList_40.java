/*
 * Passes 40 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_40 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_40() { super(40); }

} // class StringList_40
