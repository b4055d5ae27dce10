/*
 * Description policy list for the "IGCT" type, with one folder titled by the item group category
 * text key.
 */
package Wizards.workflows.Policywfs;

public class ListItemGrpCatPolicy extends ListDescriptionPolicy
{
    public static final int ITEM_GRP_CAT_ID = 1;

    public ListItemGrpCatPolicy()
    {
        super("IGCT");
    }

    protected void addFolders()
    {
        addFolder(ITEM_GRP_CAT_ID, "$<item_grp_category:c>");
    }
}
