package Wizards.workflows.Policywfs;

/**
 * Lists SRCH policies; modify and display share ModifySearchPolicy, told apart by the flag.
 */
public class ListSearchPolicy extends ListPolicies
{
    /**
     * SEARCH_ID: the folder ID associated with the edit search template.
     */
    public final static int SEARCH_ID = 1;

    /**
     * ListSearchPolicy: constructor.
     */
    public ListSearchPolicy()
    {
        super("SRCH");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_ID, "$<search:u>");
    }

    protected void modify()
    {
        call(new ModifySearchPolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchPolicy(false));
    }
}
