/*
 * Lists "LOCN" policies in a single folder and calls ModifyLocationPolicy, with true to modify and
 * false to display.
 */
package Wizards.workflows.Policywfs;

public class ListLocationPolicy extends ListPolicies
{
    public static final int LOCATION_ID = 1;

    public ListLocationPolicy()
    {
        super("LOCN");
    }

    protected void addFolders()
    {
        addFolder(LOCATION_ID, "$<locn:u>");
    }

    protected void modify()
    {
        call(new ModifyLocationPolicy(true));
    }

    protected void display()
    {
        call(new ModifyLocationPolicy(false));
    }
}
