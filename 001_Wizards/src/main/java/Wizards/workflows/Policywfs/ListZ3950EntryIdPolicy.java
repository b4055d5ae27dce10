/*
 * Entry-id policy list for type "Z3950"; all behaviour comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListZ3950EntryIdPolicy extends ListEntryIdPolicy
{
	public ListZ3950EntryIdPolicy()
	{
		super( "Z3950" );
	}
}
