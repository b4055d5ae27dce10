package Wizards.workflows.Policywfs;

/**
 * Modify and display come from ListDescriptionPolicy; only the CAT2 code and folder are set.
 */
public class ListUserCat2Policy extends ListDescriptionPolicy
{
    /**
     * USER_CAT2_ID: the folder ID associated with user category 2.
     */
    public final static int USER_CAT2_ID = 1;

    /**
     * ListUserCat2Policy: constructor.
     */
    public ListUserCat2Policy()
    {
        super("CAT2");
    }

    protected void addFolders()
    {
        addFolder(USER_CAT2_ID, "$<P1204:c>");
    }
}
