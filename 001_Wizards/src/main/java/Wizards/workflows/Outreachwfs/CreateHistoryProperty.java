package Wizards.workflows.Outreachwfs;

/**
 * Manages outreach history creation properties.
 * @see PropertyObject
 */
public class CreateHistoryProperty extends HistoryProperty {
    // data code for each property
    protected static final String[] dataCodeList = {
        "wb",  "wc",  "wd",  "we",  "wf", "cn", "wy", "wz",  "wg",  "wr", "wm"
    };
    
    // property name corresponding with each data code.
    protected static final String[] propertyList = {
        "PROP_ORCHHISTCREATE_STATUS_D",		//  1
		"PROP_ORCHHISTCREATE_REPEAT_S",		//  2
		"PROP_ORCHHISTCREATE_INT_DAYS_D",	//  3
		"PROP_ORCHHISTCREATE_LKUP_RBD",		//  4
		"PROP_ORCHHISTCREATE_LKUP_TYPE_D",	//  5
        "PROP_ORCHHISTCREATE_USER_LKUP_RBD",//  6
       	"PROP_ORCHHISTCREATE_USER_LKUP_LIBR_D", // 7
        "PROP_ORCHHISTCREATE_REG_USER_H",   //  8
        "PROP_ORCHHISTCREATE_SHOW_ITEM_LOOKUP_HELPER_S",	//  9
        "PROP_ORCHHISTCREATE_CREATE_OUTREACH", //  10
        "PROP_ORCHHISTCREATE_SHOW_USER_LOOKUP_HELPER_S"	// 11
    };
    
    /**
     * Initializes the property.
     */
    public void initializeProperty() {
        // The two arrays are paired by position and must keep the same length and order. For
        // example, "wb" loads the status property and "cn" loads the user lookup index.
        getProperties(dataCodeList, propertyList);
    }
    
    /**
     * Finalizes the property.
     */
    protected boolean finalizeProperty() {
        // Saves with the same position pairing. This method always returns true.
        setProperties(dataCodeList, propertyList);
        return true;
    }
    
}
