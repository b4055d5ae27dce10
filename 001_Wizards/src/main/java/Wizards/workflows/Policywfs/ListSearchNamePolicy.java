package Wizards.workflows.Policywfs;

/**
 * Lists SNAM policies; modify and display both open ModifySearchNamePolicy, differing only in the
 * boolean flag.
 */
public class ListSearchNamePolicy extends ListPolicies
{
    /**
     * SEARCH_NAME_ID: the folder ID associated with the edit search name
     * template.
     */
    public final static int SEARCH_NAME_ID = 1;

    /**
     * ListSearchNamePolicy: constructor.
     */
    public ListSearchNamePolicy()
    {
        super("SNAM");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_NAME_ID, "$<search_name:u>");
    }

    protected void modify()
    {
        call(new ModifySearchNamePolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchNamePolicy(false));
    }
}
