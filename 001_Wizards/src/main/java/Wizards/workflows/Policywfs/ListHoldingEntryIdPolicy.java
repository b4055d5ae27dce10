/*
 * Entry-id policy list tied to the "HOLDING" type, which it passes to ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListHoldingEntryIdPolicy extends ListEntryIdPolicy
{
    public ListHoldingEntryIdPolicy()
    {
        super("HOLDING");
    }
}
