/*
 * Entry-id policy list for the "LOAD" type; all of its behavior comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListLoadEntryIdPolicy extends ListEntryIdPolicy
{
    public ListLoadEntryIdPolicy()
    {
        super("LOAD");
    }
}
