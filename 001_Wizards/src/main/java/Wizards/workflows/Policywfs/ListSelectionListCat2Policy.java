package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for LST2
 * policies.
 */
public class ListSelectionListCat2Policy extends ListDescriptionPolicy
{
    /**
     * SELECTION_LIST_CAT2_ID: the folder ID associated with the selection
     * list category 2 template.
     */
    public final static int SELECTION_LIST_CAT2_ID = 1;

    /**
     * ListSelectionListCat2Policy: constructor.
     */
    public ListSelectionListCat2Policy()
    {
        super("LST2");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SELECTION_LIST_CAT2_ID, "$<selectlist_cat2:c>");
    }
}
