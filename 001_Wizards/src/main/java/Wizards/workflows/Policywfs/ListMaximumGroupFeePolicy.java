/*
 * Lists "MXGF" policies in a single folder. Display and modify both call
 * ModifyMaximumGroupFeePolicy, passing false or true to select the mode.
 */
package Wizards.workflows.Policywfs;

public class ListMaximumGroupFeePolicy extends ListPolicies
{
    public static final int MAX_GROUP_FEE_ID = 1;

    public ListMaximumGroupFeePolicy()
    {
        super("MXGF");
    }


    protected void addFolders()
    {
        addFolder(MAX_GROUP_FEE_ID, "$<maximum_group_fee_policy:c>");
    }

    protected void display()
    {
        call(new ModifyMaximumGroupFeePolicy(false));
    }

    protected void modify()
    {
        call(new ModifyMaximumGroupFeePolicy(true));
    }
}
