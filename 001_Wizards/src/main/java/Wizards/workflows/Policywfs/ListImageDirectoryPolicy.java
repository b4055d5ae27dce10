/*
 * Lists "TDIR" policies under a single folder. Modify and display both call
 * ModifyImageDirectoryPolicy and choose the mode by passing true or false.
 */
package Wizards.workflows.Policywfs;

public class ListImageDirectoryPolicy extends ListPolicies
{
    public static final int IMAGE_DIRECTORY_ID = 1;

    public ListImageDirectoryPolicy()
    {
        super("TDIR");
    }

    protected void addFolders()
    {
        addFolder(IMAGE_DIRECTORY_ID, "$<image_directory>");
    }

    protected void modify()
    {
        call(new ModifyImageDirectoryPolicy(true));
    }

    protected void display()
    {
        call(new ModifyImageDirectoryPolicy(false));
    }
}
