/*
 * Lists "LIBG" policies in a single folder. Modify and display both call ModifyLibraryGroupPolicy,
 * passing true or false respectively.
 */
package Wizards.workflows.Policywfs;

public class ListLibraryGroupPolicy extends ListPolicies
{
    public static final int LIBRARY_GROUP_ID = 1;

    public ListLibraryGroupPolicy()
    {
        super("LIBG");
    }

    protected void addFolders()
    {
        addFolder(LIBRARY_GROUP_ID, "$<library_group>");
    }

    protected void modify()
    {
        call(new ModifyLibraryGroupPolicy(true));
    }

    protected void display()
    {
        call(new ModifyLibraryGroupPolicy(false));
    }
}
