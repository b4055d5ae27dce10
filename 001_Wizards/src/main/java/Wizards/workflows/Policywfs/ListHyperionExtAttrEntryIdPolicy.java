/*
 * Entry-id policy list for the "HYPER_EXT" type; all of its behavior comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListHyperionExtAttrEntryIdPolicy extends ListEntryIdPolicy
{
    public ListHyperionExtAttrEntryIdPolicy()
    {
        super("HYPER_EXT");
    }
}
