/*
 * Passes 20 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_20 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_20() { super(20); }

} // class StringList_20
