/*
 * Settings page for deleting requests, shown with helpers and without behaviors.
 */
package Wizards.workflows.Requestwfs;

public class DeleteRequestProperty extends RequestProperty
{
	public boolean isPresentHelpers()
	{
		return true;
	}

	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * Loads the six PROP_REQUEST_DELETE properties, including the search index, into the simple
	 * data codes the page edits.
	 */
	public void initializeProperty()
	{
		setSimpleData("ys", getProperty("PROP_REQUEST_DELETE_SEARCH_INDEX"));
		setSimpleData("wm", getProperty("PROP_REQUEST_DELETE_RTYP"));
		setSimpleData("wi", getProperty("PROP_REQUEST_DELETE_RQST"));
		setSimpleData("ws", getProperty("PROP_REQUEST_DELETE_LIBR"));
		setSimpleData("wb", getProperty("PROP_REQUEST_DELETE_RESPONDED"));
		setSimpleData("wl", getProperty("PROP_REQUEST_DELETE_BIBDESC_H"));
	}

	/**
	 * Writes the same six codes back to the same properties and returns true; a new setting needs
	 * a matching pair here and in initializeProperty.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_REQUEST_DELETE_SEARCH_INDEX", getSimpleData("ys"));
		setProperty("PROP_REQUEST_DELETE_RTYP", getSimpleData("wm"));
		setProperty("PROP_REQUEST_DELETE_RQST", getSimpleData("wi"));
		setProperty("PROP_REQUEST_DELETE_LIBR", getSimpleData("ws"));
		setProperty("PROP_REQUEST_DELETE_RESPONDED", getSimpleData("wb"));
		setProperty("PROP_REQUEST_DELETE_BIBDESC_H", getSimpleData("wl"));

		return true;
	}
}
