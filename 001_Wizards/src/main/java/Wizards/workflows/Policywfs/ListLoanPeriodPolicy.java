/*
 * Lists "LPRD" policies in a single folder. Modify and display both call ModifyLoanPeriodPolicy,
 * passing true or false.
 */
package Wizards.workflows.Policywfs;

public class ListLoanPeriodPolicy extends ListPolicies
{
    public static final int LOAN_PERIOD_ID = 1;

    public ListLoanPeriodPolicy()
    {
        super("LPRD");
    }

    protected void addFolders()
    {
        addFolder(LOAN_PERIOD_ID, "$<P607:c>");
    }

    protected void modify()
    {
        call(new ModifyLoanPeriodPolicy(true));
    }

    protected void display()
    {
        call(new ModifyLoanPeriodPolicy(false));
    }
}
