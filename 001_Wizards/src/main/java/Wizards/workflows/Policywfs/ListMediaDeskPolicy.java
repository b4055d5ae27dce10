/*
 * Lists "MDSK" policies in a single folder. Modify and display both call ModifyMediaDeskPolicy,
 * passing true or false.
 */
package Wizards.workflows.Policywfs;

public class ListMediaDeskPolicy extends ListPolicies
{
    public static final int MEDIA_DESK_ID = 1;

    public ListMediaDeskPolicy()
    {
        super("MDSK");
    }

    protected void addFolders()
    {
        addFolder(MEDIA_DESK_ID, "$<media_desk:c>");
    }

    protected void modify()
    {
        call(new ModifyMediaDeskPolicy(true));
    }

    protected void display()
    {
        call(new ModifyMediaDeskPolicy(false));
    }
}
