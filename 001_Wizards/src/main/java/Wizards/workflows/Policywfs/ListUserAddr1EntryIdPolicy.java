/*
 * Entry-ID policy list whose only change is its USER_ADDR1 type.
 */
package Wizards.workflows.Policywfs;

public class ListUserAddr1EntryIdPolicy extends ListEntryIdPolicy
{
    public ListUserAddr1EntryIdPolicy()
    {
        super("USER_ADDR1");
    }
}
