/*
 * Description policy list for the "ICT1" type, with one folder whose title key is "$<P530:c>".
 */
package Wizards.workflows.Policywfs;

public class ListItemCat1Policy extends ListDescriptionPolicy
{
    public static final int ITEM_CAT1_ID = 1;

    public ListItemCat1Policy()
    {
        super("ICT1");
    }

    protected void addFolders()
    {
        addFolder(ITEM_CAT1_ID, "$<P530:c>");
    }
}
