package Wizards.workflows.Outreachwfs;

/**
 * Preferences for displaying Outreach records: lookup index, library, create option and lost-card
 * helper.
 */
public class DisplayOutreachProperty extends OutreachProperty {

    // Data Code Properties Lookup List
    protected String[] dataCodeList =
    {
        "cn","ws", "wg", "wy"
    };

    /**
     * Pairs by position with dataCodeList: "cn" with the lookup index, "ws" the library, "wg" the
     * create choice, "wy" the lost-card helper.
     */
    protected String[] propertyList =
    {
        "PROP_ORCHDISPLAY_USER_LKUP_RBD",		// Index to use to access Outreach user: Name, Barcode, Lost card
        "PROP_ORCHDISPLAY_USER_LKUP_LIBR_D",	// default library profile to use on user lookup screen
        "PROP_ORCHDISPLAY_CREATE_OUTREACH",		// Do you want to be able to create an Outreach record?
        "PROP_ORCHDISPLAY_USER_LOST_CARD_H"	// Do you want Lost Patron Helper Data
    };


/**
	Indicates that behavior preferences are present.
*/
	public boolean isPresentBehaviors ()
	{
		return true;
	}


/**
    Initialize this property wizard.

	Uses the getProperties() defined in the PropertyWizard to get the
	appropriate library property settings from Settings.
*/
    public void initializeProperty ()
    {
        getProperties (dataCodeList, propertyList);
    }


/**
    Finalize this property wizard.

	We use the setProperties() defined in the PropertyWizard to set the
	new value of the library setting property (and its associated data code)
	to the value contained in the data set.
*/
    protected boolean finalizeProperty ()
    {
        setProperties (dataCodeList, propertyList);

        return true;
    }

}
