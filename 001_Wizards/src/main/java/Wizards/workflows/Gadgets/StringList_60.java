/*
 * Passes 60 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_60 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_60() { super(60); }

} // class StringList_60
