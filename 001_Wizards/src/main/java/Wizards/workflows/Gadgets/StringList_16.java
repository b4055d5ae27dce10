/*
 * Passes 16 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_16 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_16() { super(16); }

} // class StringList_16
