/*
 * Reuses ListFormatPolicy with type REQUEST, adding a request format folder.
 */
package Wizards.workflows.Policywfs;

public class ListRequestFormatPolicy extends ListFormatPolicy {

    public ListRequestFormatPolicy() {
	super("REQUEST");
    }

    protected void addFolders() {
	addFolder(1,"$<request_format:c>");
    }
}
