/*
 * Entry-id policy list that differs from its parent only by the type code OCLC.
 */
package Wizards.workflows.Policywfs;

public class ListOCLCEntryIdPolicy extends ListEntryIdPolicy {

	public ListOCLCEntryIdPolicy() {
		super("OCLC");
	}
}
