package Wizards.workflows.Policywfs;

/**
 * Modify and display come from ListDescriptionPolicy; only the CAT1 code and folder are set.
 */
public class ListUserCat1Policy extends ListDescriptionPolicy
{
    /**
     * USER_CAT1_ID: the folder ID associated with user category 1.
     */
    public final static int USER_CAT1_ID = 1;

    /**
     * ListUserCat1Policy: constructor.
     */
    public ListUserCat1Policy()
    {
        super("CAT1");
    }

    protected void addFolders()
    {
        addFolder(USER_CAT1_ID, "$<P1203:c>");
    }
}
