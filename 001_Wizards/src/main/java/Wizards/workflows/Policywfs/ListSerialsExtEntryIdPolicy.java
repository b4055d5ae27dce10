/*
 * Entry-ID policy list whose only change is its SERXINFO type.
 */
package Wizards.workflows.Policywfs;

public class ListSerialsExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListSerialsExtEntryIdPolicy()
    {
        super("SERXINFO");
    }
}
