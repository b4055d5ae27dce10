/*
 * Entry-ID policy list whose only change is its USER_ADDR3 type.
 */
package Wizards.workflows.Policywfs;

public class ListUserAddr3EntryIdPolicy extends ListEntryIdPolicy
{
    public ListUserAddr3EntryIdPolicy()
    {
        super("USER_ADDR3");
    }
}
