package Wizards.workflows.Policywfs;

/**
 * Lists SMEL policies; modify and display both open ModifySearchCategoryEntryPolicy, differing
 * only in the boolean flag.
 */
public class ListSearchCategoryEntryPolicy extends ListPolicies
{
    /**
     * SEARCH_CATEGORY_ID: the folder ID associated with the edit search category
     * entry template.
     */
    public final static int SEARCH_CATEGORY_ID = 1;

    /**
     * ListSearchCategoryEntryPolicy: constructor.
     */
    public ListSearchCategoryEntryPolicy()
    {
        super("SMEL");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_CATEGORY_ID, "$<search_category_entrylist:u>");
    }

    protected void modify()
    {
        call(new ModifySearchCategoryEntryPolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchCategoryEntryPolicy(false));
    }
}
