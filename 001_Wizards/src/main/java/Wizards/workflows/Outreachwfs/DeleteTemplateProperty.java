package Wizards.workflows.Outreachwfs;

/**
 *	Class <code>DeleteTemplateProperty</code> is the preference wizard for the
 *  Delete Template command.
 */
public class DeleteTemplateProperty extends TemplateProperty {

    /**
     * Each code pairs by position with propertyList: "wa" holds the remove-all choice and "wn" the
     * user ID. Keep both arrays in the same order and length.
     */
    protected String[] dataCodeList =
    {
        "wa", "wn"				// Remove All Templates, Outreach User ID
    };

    protected String[] propertyList =
    {
        "PROP_ORCHTEMPREMOVE_ALL_OR_SEL_RBD",		// Remove All Templates
        "PROP_ORCH_USER_ID"					// Outreach User ID
    };


/**
    Indicates whether default preferences are present.

	@return	<code>True</code> if default preferences are present.
			<code>False</code> if no default preferences are present.
*/
	public boolean isPresentDefaults()
	{
		return true;
	}


/**
    Initializes this property wizard.
	Calls <code>getProperties()</code> which is defined in <code>PropertyWizard</code>.
	Gets the appropriate library setting properties and assigns them to the
	appropriate data codes.
*/
	public void initializeProperty ()
	{
		getProperties (dataCodeList, propertyList);
	}


/**
    Finalizes this property wizard.
	Calls <code>setProperties()</code> which is defined in <code>PropertyWizard</code>.
	Sets the new value of the library setting property (and its associated data code)
	to the value contained in the data set.
*/
	protected boolean finalizeProperty ()
	{
		// Returns true whatever setProperties does.
		setProperties (dataCodeList, propertyList);

		return true;
	}

}
