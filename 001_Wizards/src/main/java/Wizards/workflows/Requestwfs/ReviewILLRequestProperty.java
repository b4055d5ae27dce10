/*
 * Stores the settings of the Review ILL request workflow. initializeProperty loads eleven stored
 * properties into simple-data fields for the property screen, and finalizeProperty writes those
 * same fields back under the same names and returns true. Screen drawing and helper buttons come
 * from RequestProperty. ReviewILLRequestState later reads several of these properties, such as
 * SEND_ALL, SUBMIT, OCLCGATEWAY and LOGFILE.
 */
package Wizards.workflows.Requestwfs;

/**
 * This is the Property Screen for the workflow Review ILL requests.
 * It extends RequestProperty.
 *
 */
public class ReviewILLRequestProperty extends RequestProperty {

	public boolean isPresentHelpers()
	{
		return true;
	}
	
	public boolean isPresentBehaviors()
	{
		return true;
	}
    
	/**
	 * The property-to-field pairing here must match finalizeProperty, or a saved value would
	 * reload into a different field.
	 */
	public void initializeProperty()
	{		
		setSimpleData("ys", getProperty("PROP_REQUEST_REVIEWILL_SEARCH_INDEX"));
		setSimpleData("wm", getProperty("PROP_REQUEST_REVIEWILL_RTYP"));
		setSimpleData("wi", getProperty("PROP_REQUEST_REVIEWILL_STATUS"));
		setSimpleData("ws", getProperty("PROP_REQUEST_REVIEWILL_LIBR"));
		setSimpleData("wb", getProperty("PROP_REQUEST_REVIEWILL_RESPONDED"));
		setSimpleData("wq", getProperty("PROP_REQUEST_REVIEWILL_SUBMIT"));
		setSimpleData("wl", getProperty("PROP_REQUEST_REVIEWILL_BIBDESC_H"));
		setSimpleData("wu", getProperty("PROP_REQUEST_REVIEWILL_ITEMHELPER"));
		setSimpleData("Kp", getProperty("PROP_REQUEST_REVIEWILL_OCLCGATEWAY"));
		setSimpleData("K3", getProperty("PROP_REQUEST_REVIEWILL_LOGFILE"));
		setSimpleData("wt", getProperty("PROP_REQUEST_REVIEWILL_SEND_ALL"));		
	}
	
	/**
	 * Same eleven pairs as initializeProperty, in reverse direction.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_REQUEST_REVIEWILL_SEARCH_INDEX", getSimpleData("ys"));
		setProperty("PROP_REQUEST_REVIEWILL_RTYP", getSimpleData("wm"));
		setProperty("PROP_REQUEST_REVIEWILL_STATUS", getSimpleData("wi"));
		setProperty("PROP_REQUEST_REVIEWILL_LIBR", getSimpleData("ws"));
		setProperty("PROP_REQUEST_REVIEWILL_RESPONDED", getSimpleData("wb"));
		setProperty("PROP_REQUEST_REVIEWILL_SUBMIT", getSimpleData("wq"));
		setProperty("PROP_REQUEST_REVIEWILL_BIBDESC_H", getSimpleData("wl"));
		setProperty("PROP_REQUEST_REVIEWILL_ITEMHELPER", getSimpleData("wu"));
		setProperty("PROP_REQUEST_REVIEWILL_OCLCGATEWAY", getSimpleData("Kp"));
		setProperty("PROP_REQUEST_REVIEWILL_LOGFILE", getSimpleData("K3"));
		// The wt field is read back by ReviewILLRequestState, which enables sending from the list
		// only when it equals Y.
		setProperty("PROP_REQUEST_REVIEWILL_SEND_ALL", getSimpleData("wt"));
		return true;
	}
	
}
