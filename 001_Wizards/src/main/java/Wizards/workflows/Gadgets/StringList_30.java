/*
 * Passes 30 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_30 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_30() { super(30); }

} // class StringList_30
