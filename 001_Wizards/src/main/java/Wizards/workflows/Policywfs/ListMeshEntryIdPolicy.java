/*
 * Entry-id policy list for the "MESH" type; all of its behavior comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListMeshEntryIdPolicy extends ListEntryIdPolicy
{
    public ListMeshEntryIdPolicy()
    {
        super("MESH");
    }
}
