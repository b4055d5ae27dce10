package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

/**
 * SelectStrings preset of the lists that name no size (the set list): lines of 30, as
 * StringList_30.
 */
public class StringList extends SelectStrings {

    public StringList() { super(30); }

}
