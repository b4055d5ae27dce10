/*
 * Entry-ID policy list whose only change is its USER_ADDR2 type.
 */
package Wizards.workflows.Policywfs;

public class ListUserAddr2EntryIdPolicy extends ListEntryIdPolicy
{
    public ListUserAddr2EntryIdPolicy()
    {
        super("USER_ADDR2");
    }
}
