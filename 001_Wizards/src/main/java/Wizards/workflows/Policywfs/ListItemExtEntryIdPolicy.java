/*
 * Entry-id policy list for the "ITEMXINFO" type; all of its behavior comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListItemExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListItemExtEntryIdPolicy()
    {
        super("ITEMXINFO");
    }
}
