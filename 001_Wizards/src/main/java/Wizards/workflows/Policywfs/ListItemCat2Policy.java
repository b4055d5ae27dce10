/*
 * Description policy list for the "ICT2" type, with one folder whose title key is "$<P531:c>".
 */
package Wizards.workflows.Policywfs;

public class ListItemCat2Policy extends ListDescriptionPolicy
{
    public static final int ITEM_CAT2_ID = 1;

    public ListItemCat2Policy()
    {
        super("ICT2");
    }

    protected void addFolders()
    {
        addFolder(ITEM_CAT2_ID, "$<P531:c>");
    }
}
