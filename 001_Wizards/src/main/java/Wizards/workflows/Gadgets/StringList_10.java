/*
 * Passes 10 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_10 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_10() { super(10); }

} // class StringList_10
