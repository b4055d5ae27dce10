package Wizards.workflows.Outreachwfs;

/**
 *	Class <code>DisplayTemplateProperty</code> is the preference wizard for the
 *  Show Template command.
 */
public class DisplayTemplateProperty extends TemplateProperty {

    /**
     * Only the Outreach user ID is kept here; "wn" pairs by position with PROP_ORCH_USER_ID, the
     * same pair the delete command uses.
     */
    protected String[] dataCodeList =
    {
        "wn"				// Outreach User ID
    };

    protected String[] propertyList =
    {
        "PROP_ORCH_USER_ID"					// Outreach User ID
    };


/**
	To initialize this property screen, get the property strings.
*/
	public void initializeProperty ()
	{
		getProperties (dataCodeList, propertyList);
	}


/**
	Sets the new preference values.
*/
	protected boolean finalizeProperty ()
	{
		setProperties (dataCodeList, propertyList);

		return true;
	}

}
