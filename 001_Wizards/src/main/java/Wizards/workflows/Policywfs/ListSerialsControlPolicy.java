package Wizards.workflows.Policywfs;

/**
 * Lists SLNK policies; modify and display both open ModifySerialsControlPolicy, differing only in
 * the boolean flag.
 */
public class ListSerialsControlPolicy extends ListPolicies
{
    /**
     * SERIALS_CONTROL_ID: the folder ID associated with Serials & Continuations
     * (SLNK) table maintenance.
     */
    public final static int SERIALS_CONTROL_ID = 1;

    /**
     * ListSerialsControlPolicy: constructor.
     */
    public ListSerialsControlPolicy()
    {
        super("SLNK");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIALS_CONTROL_ID, "$<serials_control:c>");
    }

    protected void modify()
    {
        call(new ModifySerialsControlPolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialsControlPolicy(false));
    }
}
