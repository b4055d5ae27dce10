/*
 * Settings page for creating requests, shown with behaviors and without helpers.
 */
package Wizards.workflows.Requestwfs;

public class CreateRequestProperty extends RequestProperty
{
	public boolean isPresentHelpers()
	{
		return false;
	}

	public boolean isPresentBehaviors()
	{
		return true;
	}

	/**
	 * Loads the six PROP_REQUEST_CREATE properties into the simple data codes the page edits.
	 */
	public void initializeProperty()
	{
		setSimpleData("wm", getProperty("PROP_REQUEST_CREATE_RTYP"));
		setSimpleData("wo", getProperty("PROP_REQUEST_CREATE_UACS"));
		setSimpleData("wp", getProperty("PROP_REQUEST_CREATE_DATEREPLIED"));
		setSimpleData("ws", getProperty("PROP_REQUEST_CREATE_SERVICELIB"));
		setSimpleData("wv", getProperty("PROP_REQUEST_CREATE_AUTOID"));
		setSimpleData("wt", getProperty("PROP_REQUEST_CREATE_ALTID"));
	}

	/**
	 * Writes the same six codes back to the same properties and returns true; a new setting needs
	 * a matching pair here and in initializeProperty.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_REQUEST_CREATE_RTYP", getSimpleData("wm"));
		setProperty("PROP_REQUEST_CREATE_UACS", getSimpleData("wo"));
		setProperty("PROP_REQUEST_CREATE_DATEREPLIED", getSimpleData("wp"));
		setProperty("PROP_REQUEST_CREATE_SERVICELIB", getSimpleData("ws"));
		setProperty("PROP_REQUEST_CREATE_AUTOID", getSimpleData("wv"));
		setProperty("PROP_REQUEST_CREATE_ALTID", getSimpleData("wt"));

		return true;
	}
}
