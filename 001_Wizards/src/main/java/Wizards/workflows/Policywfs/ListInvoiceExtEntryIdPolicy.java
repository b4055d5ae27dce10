/*
 * Entry-id policy list for the "INV_EXT" type; all of its behavior comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListInvoiceExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListInvoiceExtEntryIdPolicy()
    {
        super("INV_EXT");
    }
}
