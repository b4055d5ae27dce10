/*
 * Passes 80 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_80 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_80() { super(80); }

} // class StringList_80
