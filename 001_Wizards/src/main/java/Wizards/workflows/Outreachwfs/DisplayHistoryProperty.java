package Wizards.workflows.Outreachwfs;

/**
 *	Class <code>DisplayHistoryProperty</code> prompts the user to
 *  set the preferences for DisplayHistoryState.
 */
public class DisplayHistoryProperty extends HistoryProperty {

    /**
     * Paired by position with propertyList: "cn" holds the lookup index and "wg" the
     * create-Outreach choice. Reorder both arrays together.
     */
    protected String[] dataCodeList =
    {
        "wa", "cn", "wx", "wy", "wz", "wg"
    };

    protected String[] propertyList =
    {
        "PROP_ORCHHISTDISPLAY_DISPLAY_RBD",                // Display history for: One user or Search results
        "PROP_ORCHHISTDISPLAY_USER_LKUP_RBD",            // Index to use to access Outreach user: Name, Barcode, Lost card
        "PROP_ORCHHISTDISPLAY_CREATE_HISTORY",            // Do you want to allow the creation of history records
        "PROP_ORCHHISTDISPLAY_USER_LKUP_LIBR_D",		// Default library profile to use on user lookup screen
        "PROP_ORCHHISTDISPLAY_USER_LOST_CARD_H",		// Do you want Lost Patron Helper Data
        "PROP_ORCHHISTDISPLAY_CREATE_OUTREACH"            // Do you want to be able to create an Outreach record?
    };


/**
	To initialize this property screen, get the property strings.
 */
	public void initializeProperty ()
	{
		getProperties (dataCodeList, propertyList);
	}


/**
	Callback function. Set the new preference values.

	@return true    Always returns true.
*/
	protected boolean finalizeProperty ()
	{
		// Returns true whatever setProperties does.
		setProperties (dataCodeList, propertyList);

		return true;
	}

}
