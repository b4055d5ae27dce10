/*
 * Reuses ListEntryIdPolicy with the policy type fixed to REFDB.
 */
package Wizards.workflows.Policywfs;

public class ListReferenceDBEntryIdPolicy extends ListEntryIdPolicy {

    public ListReferenceDBEntryIdPolicy() {
	super("REFDB");
	}

}
