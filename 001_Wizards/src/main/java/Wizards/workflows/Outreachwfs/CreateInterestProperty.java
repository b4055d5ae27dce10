/*
 * Pairs twenty data codes with interest-creation property names by position. Initialization reads
 * each stored property into its data code, and finalization writes each data code back into its
 * property. The two arrays must keep the same length and order, because entry n of dataCodeList
 * always goes with entry n of propertyList. For example, "wb" goes with the active-status property
 * and "wr" with the create-outreach property.
 */
package Wizards.workflows.Outreachwfs;

/**
 * CreateInterestProperty
 * @see PropertyObject
 */
public class CreateInterestProperty extends InterestProperty {
    
    // data code for each property
    protected static final String[] dataCodeList = {
        "wb",  "wc",  "wd",  "we", "wf", "wg", "wh",  "wi",  "wj",  "wk",  
        "wl", "wm", "wn", "wo", "wp", "cn",  "wy", "wz",  "wq",  "wr"
    };
    
    // property name corresponding with each data code.
    protected static final String[] propertyList = {
        "PROP_ORCHINTCREATE_ACTIVE_STATUS_S",		// 1
        "PROP_ORCHINTCREATE_REPEAT_S",		//  2
        "PROP_ORCHINTCREATE_RANK_D",	//  3
        "PROP_ORCHINTCREATE_INT_DAYS_D",		//  4
        "PROP_ORCHINTCREATE_LANGUAGE_D",		//  5
        "PROP_ORCHINTCREATE_ITEM_TYPE_D",		//  6
        "PROP_ORCHINTCREATE_ITEM_CAT1_D",		//  7
        "PROP_ORCHINTCREATE_KEYWORD_INDEX_D",	//  8
        "PROP_ORCHINTCREATE_FORMAT_D",		//  9
        "PROP_ORCHINTCREATE_LOCATION_D",		//  10
        "PROP_ORCHINTCREATE_ITEM_CAT2_D",		//  11
        "PROP_ORCHINTCREATE_SORT_RULE_D",		//  12
        "PROP_ORCHINTCREATE_MAN_OR_TEMP_RBD",		//  13
        "PROP_ORCHINTCREATE_ALL_OR_SEL_TEMP_RBD",		//  14
        "PROP_ORCHINTCREATE_NUM_REQUESTED_D",		//  15
        "PROP_ORCHINTCREATE_USER_LKUP_RBD",//  16
        "PROP_ORCHINTCREATE_USER_LKUP_LIBR_D", //  17
        "PROP_ORCHINTCREATE_REG_USER_H",		//  18
        "PROP_ORCHINTCREATE_DISPLAY_INTERESTS_H",		//  19
        "PROP_ORCHINTCREATE_CREATE_OUTREACH",		//  20
    };
    
    /**
     * Initializes the property.
     */
    public void initializeProperty() {
        // Fills each data code from the property at the same index.
        getProperties(dataCodeList, propertyList);
    }
    
    /**
     * Finalizes the property.
     */
    protected boolean finalizeProperty() {
        // Writes each data code back to the property at the same index.
        setProperties(dataCodeList, propertyList);
        // The result is always true.
        return true;
    }
    
}
