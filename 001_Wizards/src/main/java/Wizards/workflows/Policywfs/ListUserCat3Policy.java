package Wizards.workflows.Policywfs;

/**
 * Modify and display come from ListDescriptionPolicy; only the CAT3 code and folder are set.
 */
public class ListUserCat3Policy extends ListDescriptionPolicy
{
    /**
     * USER_CAT3_ID: the folder ID associated with user category 3.
     */
    public final static int USER_CAT3_ID = 1;

    /**
     * ListUserCat3Policy: constructor.
     */
    public ListUserCat3Policy()
    {
        super("CAT3");
    }

    protected void addFolders()
    {
        addFolder(USER_CAT3_ID, "$<user_cat_3:c>");
    }
}
