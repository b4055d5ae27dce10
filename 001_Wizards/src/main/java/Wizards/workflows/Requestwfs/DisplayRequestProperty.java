/*
 * Copies seven display-request properties into short simple-data fields for editing, and writes
 * them back. initializeProperty loads each PROP_REQUEST_DISPLAY_* value into its field, and
 * finalizeProperty writes the same pairs in reverse, so the two lists must stay in step.
 */
package Wizards.workflows.Requestwfs;

public class DisplayRequestProperty extends RequestProperty {
    public DisplayRequestProperty() {}

    public boolean isPresentHelpers() {
	return true;
    }

    public boolean isPresentBehaviors() {
	return true;
    }

    public void initializeProperty() {
	setSimpleData("ys", getProperty("PROP_REQUEST_DISPLAY_SEARCH_INDEX"));
	setSimpleData("wm", getProperty("PROP_REQUEST_DISPLAY_RTYP"));
	setSimpleData("wi", getProperty("PROP_REQUEST_DISPLAY_RQST"));
	setSimpleData("ws", getProperty("PROP_REQUEST_DISPLAY_LIBR"));
	setSimpleData("wb", getProperty("PROP_REQUEST_DISPLAY_RESPONDED"));
	setSimpleData("wl", getProperty("PROP_REQUEST_DISPLAY_BIBDESC_H"));
	setSimpleData("wt", getProperty("PROP_REQUEST_DISPLAY_MODIFY"));
    }

    /**
     * Returns true unconditionally. Each key pair must match initializeProperty, or an edited
     * value is stored under the wrong property.
     */
    protected boolean finalizeProperty() {
	setProperty("PROP_REQUEST_DISPLAY_SEARCH_INDEX", getSimpleData("ys"));
	setProperty("PROP_REQUEST_DISPLAY_RTYP", getSimpleData("wm"));
	setProperty("PROP_REQUEST_DISPLAY_RQST", getSimpleData("wi"));
	setProperty("PROP_REQUEST_DISPLAY_LIBR", getSimpleData("ws"));
	setProperty("PROP_REQUEST_DISPLAY_RESPONDED", getSimpleData("wb"));
	setProperty("PROP_REQUEST_DISPLAY_BIBDESC_H", getSimpleData("wl"));
	setProperty("PROP_REQUEST_DISPLAY_MODIFY", getSimpleData("wt"));
	return true;
    }
}
