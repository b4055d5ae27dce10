package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for LST1
 * policies.
 */
public class ListSelectionListCat1Policy extends ListDescriptionPolicy
{
    /**
     * SELECTION_LIST_CAT1_ID: the folder ID associated with the selection
     * list category 1 template.
     */
    public final static int SELECTION_LIST_CAT1_ID = 1;

    /**
     * ListSelectionListCat1Policy: constructor.
     */
    public ListSelectionListCat1Policy()
    {
        super("LST1");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SELECTION_LIST_CAT1_ID, "$<selectlist_cat1:c>");
    }
}
