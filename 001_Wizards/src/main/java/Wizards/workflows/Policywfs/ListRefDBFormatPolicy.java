/*
 * Reuses ListFormatPolicy with type REFDB, adding one format folder.
 */
package Wizards.workflows.Policywfs;

public class ListRefDBFormatPolicy extends ListFormatPolicy {

    public ListRefDBFormatPolicy() {
	super("REFDB");
    }

    protected void addFolders() {
	addFolder(1,"$<format:c>");
    }

}
