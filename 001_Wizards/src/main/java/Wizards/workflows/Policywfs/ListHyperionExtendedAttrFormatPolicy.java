/*
 * Format policy list for "HYPER_EXT" that shows one folder, id 1, with the format text key as its
 * title.
 */
package Wizards.workflows.Policywfs;

public class ListHyperionExtendedAttrFormatPolicy extends ListFormatPolicy
{
    public ListHyperionExtendedAttrFormatPolicy()
    {
        super("HYPER_EXT");
    }


    protected void addFolders()
    {
        addFolder(1, "$<format:c>");
    }
}
