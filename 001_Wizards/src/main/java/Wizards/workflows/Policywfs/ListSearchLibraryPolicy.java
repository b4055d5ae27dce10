package Wizards.workflows.Policywfs;

/**
 * Lists SRCL policies; modify and display both open ModifySearchLibraryPolicy, differing only in
 * the boolean flag.
 */
public class ListSearchLibraryPolicy extends ListPolicies
{
    /**
     * SEARCH_LIBRARY_ID: the folder ID associated with the edit library view
     * template.
     */
    public final static int SEARCH_LIBRARY_ID = 1;

    /**
     * ListSearchLibraryPolicy: constructor.
     */
    public ListSearchLibraryPolicy()
    {
        super("SRCL");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_LIBRARY_ID, "$<D532:c>");
    }

    protected void modify()
    {
        call(new ModifySearchLibraryPolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchLibraryPolicy(false));
    }
}
