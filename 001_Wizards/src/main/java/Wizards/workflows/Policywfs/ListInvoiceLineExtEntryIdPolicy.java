/*
 * Entry-id policy list for the "INVLIN_EXT" type; all of its behavior comes from
 * ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListInvoiceLineExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListInvoiceLineExtEntryIdPolicy()
    {
        super("INVLIN_EXT");
    }
}
