/*
 * Entry-id policy list that differs from its parent only by the type code ORDLIN_EXT.
 */
package Wizards.workflows.Policywfs;

public class ListOrderLineExtEntryIdPolicy extends ListEntryIdPolicy {

	public ListOrderLineExtEntryIdPolicy() {
		super("ORDLIN_EXT");
	}
}
