/*
 * Reuses ListEntryIdPolicy with the policy type fixed to RIM.
 */
package Wizards.workflows.Policywfs;

public class ListRIMEntryIdPolicy extends ListEntryIdPolicy {

    public ListRIMEntryIdPolicy() {
	super("RIM");
    }
}
