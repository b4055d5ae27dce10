package Wizards.workflows.Policywfs;

/**
 * Lists SMAP policies; modify and display both open ModifySearchCategoryMapPolicy, differing only
 * in the boolean flag.
 */
public class ListSearchCategoryMapPolicy extends ListPolicies
{
    /**
     * SEARCH_CATEGORY_MAP_ID: the folder ID associated with the edit search category
     * map template.
     */
    public final static int SEARCH_CATEGORY_MAP_ID = 1;

    /**
     * ListSearchCategoryMapPolicy: constructor.
     */
    public ListSearchCategoryMapPolicy()
    {
        super("SMAP");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_CATEGORY_MAP_ID, "$<search_map:u>");
    }

    protected void modify()
    {
        call(new ModifySearchCategoryMapPolicy(true));
    }

    protected void display()
    {
        call(new ModifySearchCategoryMapPolicy(false));
    }
}
