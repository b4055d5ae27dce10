/*
 * Copies seven request-edit properties into short simple-data fields for editing, and writes them
 * back. Most keys use the PROP_REQUEST_EDIT_ prefix, but the helper setting is
 * PROP_REQUEST_MODIFY_BIBDESC_H, the key ModifyRequestState reads. finalizeProperty must mirror
 * initializeProperty pair by pair.
 */
package Wizards.workflows.Requestwfs;

public class ModifyRequestProperty extends RequestProperty {
    public ModifyRequestProperty() {}

    public boolean isPresentHelpers() {
	return true;
    }

    public boolean isPresentBehaviors() {
	return true;
    }

    public void initializeProperty() {
	setSimpleData("ys", getProperty("PROP_REQUEST_EDIT_SEARCH_INDEX"));
	setSimpleData("wm", getProperty("PROP_REQUEST_EDIT_RTYP"));
	setSimpleData("wi", getProperty("PROP_REQUEST_EDIT_RQST"));
	setSimpleData("ws", getProperty("PROP_REQUEST_EDIT_LIBR"));
	setSimpleData("wb", getProperty("PROP_REQUEST_EDIT_RESPONDED"));
	setSimpleData("wl", getProperty("PROP_REQUEST_MODIFY_BIBDESC_H"));
	setSimpleData("wt", getProperty("PROP_REQUEST_EDIT_ALTID"));
    }

    /**
     * Returns true unconditionally. Field wt maps to ALTID here.
     */
    protected boolean finalizeProperty() {
	setProperty("PROP_REQUEST_EDIT_SEARCH_INDEX", getSimpleData("ys"));
	setProperty("PROP_REQUEST_EDIT_RTYP", getSimpleData("wm"));
	setProperty("PROP_REQUEST_EDIT_RQST", getSimpleData("wi"));
	setProperty("PROP_REQUEST_EDIT_LIBR", getSimpleData("ws"));
	setProperty("PROP_REQUEST_EDIT_RESPONDED", getSimpleData("wb"));
	setProperty("PROP_REQUEST_MODIFY_BIBDESC_H", getSimpleData("wl"));
	setProperty("PROP_REQUEST_EDIT_ALTID", getSimpleData("wt"));
	return true;
    }
}
