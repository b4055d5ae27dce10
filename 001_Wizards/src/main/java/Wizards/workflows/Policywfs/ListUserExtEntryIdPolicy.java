/*
 * Entry-id policy list for type "USER_EXT"; all behaviour comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListUserExtEntryIdPolicy extends ListEntryIdPolicy
{
	public ListUserExtEntryIdPolicy()
	{
		super( "USER_EXT" );
	}
}
