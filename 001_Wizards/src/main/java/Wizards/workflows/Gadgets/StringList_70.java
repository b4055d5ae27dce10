/*
 * Passes 70 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_70 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_70() { super(70); }

} // class StringList_70
