/*
 * Passes 11 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_11 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_11() { super(11); }

} // class StringList_11
