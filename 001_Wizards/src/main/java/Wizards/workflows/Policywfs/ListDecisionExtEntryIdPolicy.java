/*
 * Entry-id policy list with its purpose fixed to DECISIONXINFO, using ListEntryIdPolicy unchanged.
 */
package Wizards.workflows.Policywfs;

public class ListDecisionExtEntryIdPolicy extends ListEntryIdPolicy
{

    public ListDecisionExtEntryIdPolicy()
    {
        super("DECISIONXINFO");
    }
}
