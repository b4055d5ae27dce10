/*
 * Entry-id policy list for the "LISTLINEXINFO" type; all of its behavior comes from
 * ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListListLineExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListListLineExtEntryIdPolicy()
    {
        super("LISTLINEXINFO");
    }
}
