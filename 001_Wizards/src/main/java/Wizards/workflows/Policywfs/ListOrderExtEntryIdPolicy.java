/*
 * Entry-id policy list that differs from its parent only by the type code ORDER_EXT.
 */
package Wizards.workflows.Policywfs;

public class ListOrderExtEntryIdPolicy extends ListEntryIdPolicy {

	public ListOrderExtEntryIdPolicy() {
		super("ORDER_EXT");
	}
}
