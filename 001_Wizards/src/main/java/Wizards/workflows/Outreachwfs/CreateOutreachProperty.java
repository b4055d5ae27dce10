package Wizards.workflows.Outreachwfs;

/**
 * CreateOutreachProperty manages various outreach creation properties
 *
 * @see PropertyObject
 */
public class CreateOutreachProperty extends OutreachProperty {
    // data code for each property
    protected static final String[] dataCodeList = {
        "wa",  "wb",  "wc",  "we", "wf", "wg", "cn", "ws", "wz"
    };
    
    // property name corresponding with each data code.
    protected static final String[] propertyList = {
        "PROP_ORCHCREATE_ROUTE_D",		//  1
        "PROP_ORCHCREATE_TOTAL_ITEMS_REQUESTED_D",		//  2
        "PROP_ORCHCREATE_LAST_DEL_DATE_D",		//  3
        "PROP_ORCHCREATE_START_SKIP_DATE_D",		//  4
        "PROP_ORCHCREATE_END_SKIP_DATE_D",		//  5
        "PROP_ORCHCREATE_ACTIVE_STATUS_S",		//  6
        "PROP_ORCHCREATE_USER_LKUP_RBD",//  7
        "PROP_ORCHCREATE_USER_LKUP_LIBR_D", //  8
        "PROP_ORCHCREATE_REG_USER_H",		//  9
    };
    
    /**
     * Initializes the property.
     */
    public void initializeProperty() {
        // The two arrays are paired by position, with nine entries each. For example, "wa" loads
        // the route, "cn" the user lookup index and "wz" the register-user helper.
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
