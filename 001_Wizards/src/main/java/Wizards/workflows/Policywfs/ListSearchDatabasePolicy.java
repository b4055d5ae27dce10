/*
 * Lists policies of type SRDB under one folder; modify and display both open
 * ModifySearchDatabasePolicy, passing true from modify and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListSearchDatabasePolicy extends ListPolicies
{
    /**
     * SEARCH_DATABASE_ID: the folder id associated with add/modify search databases
     * template.
     */
    public final static int SEARCH_DATABASE_ID = 1;

    /**
     * ListSearchDatabasePolicy: constructor.
     */
    public ListSearchDatabasePolicy()
    {
        super("SRDB");
    }

    protected void addFolders()
    {
        // The only folder added, so SEARCH_DATABASE_ID is the only folder ID this list uses.
        addFolder(SEARCH_DATABASE_ID, "$<search_database>");
    }

    protected void modify()
    {
        call(new ModifySearchDatabasePolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchDatabasePolicy(false));
    }
}
