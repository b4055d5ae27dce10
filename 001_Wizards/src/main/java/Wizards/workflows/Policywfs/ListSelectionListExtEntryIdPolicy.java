/*
 * Entry-ID policy list whose only change is its SELECTIONLISTXINFO type.
 */
package Wizards.workflows.Policywfs;

public class ListSelectionListExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListSelectionListExtEntryIdPolicy()
    {
        super("SELECTIONLISTXINFO");
    }
}
