/*
 * Lists "NETW" policies in a single folder and calls ModifyNetworkPolicy, with true to modify and
 * false to display.
 */
package Wizards.workflows.Policywfs;

public class ListNetworkPolicy extends ListPolicies
{
    public static final int NETWORK_ID = 1;

    public ListNetworkPolicy()
    {
        super("NETW");
    }

    protected void addFolders()
    {
        addFolder(NETWORK_ID, "$<network:u>");
    }

    protected void modify()
    {
        call(new ModifyNetworkPolicy(true));
    }

    protected void display()
    {
        call(new ModifyNetworkPolicy(false));
    }
}
