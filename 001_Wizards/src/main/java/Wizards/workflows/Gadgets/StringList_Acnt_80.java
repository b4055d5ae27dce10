/*
 * Builds a SelectStrings gadget with 80, then turns sorting off, allows duplicate entries and
 * makes tab the default delimiter.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class StringList_Acnt_80 extends SelectStrings {

    // ------------------------------------------------------------
    public StringList_Acnt_80() { 
    	super(80); 
    	sortList(false);
    	allowDuplicates(true);
    	setDefaultDelimiter("\t");
    }

} // class StringList_Acnt_80
