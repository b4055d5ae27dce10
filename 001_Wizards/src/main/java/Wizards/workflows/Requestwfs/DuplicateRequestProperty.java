/*
 * Copies eight duplicate-request properties into short simple-data fields for editing, and writes
 * them back. Besides the shared display settings, it carries PROP_REQUEST_DUPLICATE_AUTOID, which
 * DuplicateRequestState reads to decide whether to skip asking for a new request ID. It also
 * carries an ALTID setting.
 */
package Wizards.workflows.Requestwfs;

public class DuplicateRequestProperty extends RequestProperty {
    public DuplicateRequestProperty() {}

    public boolean isPresentHelpers() {
	return true;
    }

    public boolean isPresentBehaviors() {
	return true;
    }

    public void initializeProperty() {
	setSimpleData("ys", getProperty("PROP_REQUEST_DUPLICATE_SEARCH_INDEX"));
	setSimpleData("wm", getProperty("PROP_REQUEST_DUPLICATE_RTYP"));
	setSimpleData("wi", getProperty("PROP_REQUEST_DUPLICATE_RQST"));
	setSimpleData("ws", getProperty("PROP_REQUEST_DUPLICATE_LIBR"));
	setSimpleData("wb", getProperty("PROP_REQUEST_DUPLICATE_RESPONDED"));
	setSimpleData("wl", getProperty("PROP_REQUEST_DUPLICATE_BIBDESC_H"));
	setSimpleData("wv", getProperty("PROP_REQUEST_DUPLICATE_AUTOID"));
	setSimpleData("wt", getProperty("PROP_REQUEST_DUPLICATE_ALTID"));
    }

    /**
     * Writes each field back to the property it was loaded from. The pairs must match
     * initializeProperty: here wt holds ALTID, whereas in the display property it holds MODIFY.
     */
    protected boolean finalizeProperty() {
	setProperty("PROP_REQUEST_DUPLICATE_SEARCH_INDEX", getSimpleData("ys"));
	setProperty("PROP_REQUEST_DUPLICATE_RTYP", getSimpleData("wm"));
	setProperty("PROP_REQUEST_DUPLICATE_RQST", getSimpleData("wi"));
	setProperty("PROP_REQUEST_DUPLICATE_LIBR", getSimpleData("ws"));
	setProperty("PROP_REQUEST_DUPLICATE_RESPONDED", getSimpleData("wb"));
	setProperty("PROP_REQUEST_DUPLICATE_BIBDESC_H", getSimpleData("wl"));
	setProperty("PROP_REQUEST_DUPLICATE_AUTOID", getSimpleData("wv"));
	setProperty("PROP_REQUEST_DUPLICATE_ALTID", getSimpleData("wt"));
	return true;
    }
}
