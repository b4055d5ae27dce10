package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for SCAT
 * policies.
 */
public class ListSearchCategoryPolicy extends ListDescriptionPolicy
{
    /**
     * SEARCH_CATEGORY_ID: the folder ID associated with the search category
     * template.
     */
    public final static int SEARCH_CATEGORY_ID = 1;

    /**
     * ListSearchCategoryPolicy: constructor.
     */
    public ListSearchCategoryPolicy()
    {
        super("SCAT");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SEARCH_CATEGORY_ID, "$<search_category:u>");
    }
}
