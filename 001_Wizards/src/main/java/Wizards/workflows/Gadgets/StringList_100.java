/*
 * Passes 100 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_100 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_100() { super(100); }

} // class StringList_100
