/*
 * Lists "MARK" policies in a single folder. Modify and display both call ModifyMarkingCharPolicy,
 * passing true or false to select the mode.
 */
package Wizards.workflows.Policywfs;

public class ListMarkingCharPolicy extends ListPolicies
{
    public static final int MARKING_CHAR_ID = 1;

    public ListMarkingCharPolicy()
    {
        super("MARK");
    }

    protected void addFolders()
    {
        addFolder(MARKING_CHAR_ID, "$<marking_characters:c>");
    }

    protected void modify()
    {
        call(new ModifyMarkingCharPolicy(true));
    }

    protected void display()
    {
        call(new ModifyMarkingCharPolicy(false));
    }
}
