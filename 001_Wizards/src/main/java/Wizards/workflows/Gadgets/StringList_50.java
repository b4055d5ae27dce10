/*
 * Passes 50 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_50 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_50() { super(50); }

} // class StringList_50
