/*
 * Lists "ITYP" policies in a single folder. Modify and display both call ModifyItemTypePolicy,
 * passing true or false respectively.
 */
package Wizards.workflows.Policywfs;

public class ListItemTypePolicy extends ListPolicies
{
    public static final int ITEM_TYPE_ID = 1;

    public ListItemTypePolicy()
    {
        super("ITYP");
    }

    protected void addFolders()
    {
        addFolder(ITEM_TYPE_ID, "$<item_type:c>");
    }

    protected void modify()
    {
        call(new ModifyItemTypePolicy(true));
    }

    protected void display()
    {
        call(new ModifyItemTypePolicy(false));
    }
}
