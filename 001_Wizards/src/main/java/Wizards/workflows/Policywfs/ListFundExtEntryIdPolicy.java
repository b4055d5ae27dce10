/*
 * Entry-id policy list with its purpose fixed to FUND_EXT, using ListEntryIdPolicy unchanged.
 */
package Wizards.workflows.Policywfs;

public class ListFundExtEntryIdPolicy extends ListEntryIdPolicy
{
    public ListFundExtEntryIdPolicy()
    {
        super("FUND_EXT");
    }
}
