package Wizards.workflows.Outreachwfs;

/**
 *	Class <code>DisplayInterestProperty</code> prompts the user to set the
 *	library settings for the DisplayInterestState.
 *
 */
public class DisplayInterestProperty extends InterestProperty {

    /**
     * Order differs from the history screen, but pairing is by position: "cn" still goes with the
     * lookup index and "wa" with the display choice. Keep both arrays aligned.
     */
    protected String[] dataCodeList =
    {
        "cn", "wy", "wa", "wg", "wz", "wx"
    };

    protected String[] propertyList =
    {
        "PROP_ORCHINTDISPLAY_USER_LKUP_RBD",		// Index to use to access Outreach user: Name, Barcode, Lost card
        "PROP_ORCHINTDISPLAY_USER_LKUP_LIBR_D",	// Default library profile to use on user lookup screen
        "PROP_ORCHINTDISPLAY_DISPLAY_RBD",			// Display interests for: One user or Search results
        "PROP_ORCHINTDISPLAY_CREATE_OUTREACH",		// Do you want the ability to create an Outreach user?
        "PROP_ORCHINTDISPLAY_USER_LOST_CARD_H",		// Do you want Lost Patron Helper Data
        "PROP_ORCHINTDISPLAY_CREATE_INTEREST"		// Do you want the ability to create an interest record?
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
