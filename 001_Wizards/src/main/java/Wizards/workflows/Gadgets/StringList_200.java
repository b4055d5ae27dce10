/*
 * Passes 200 to the SelectStrings constructor and inherits all other behaviour unchanged.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_200 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_200() { super(200); }

} // class StringList_200
