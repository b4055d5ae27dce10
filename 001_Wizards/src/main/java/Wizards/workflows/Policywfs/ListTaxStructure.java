package Wizards.workflows.Policywfs;

/**
 * Adds TMAP modify and display on top of ListDescriptionPolicy; both share ModifyTaxStructure.
 */
public class ListTaxStructure extends ListDescriptionPolicy
{
    /**
     * TAX_STRUCTURE_ID: the folder ID associated with the tax structure
     * template.
     */
    public final static int TAX_STRUCTURE_ID = 1;

    /**
     * ListTaxStructure: constructor.
     */
    public ListTaxStructure()
    {
        super("TMAP");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(TAX_STRUCTURE_ID, "$<tax_structure:u>");
    }

    protected void modify()
    {
        call(new ModifyTaxStructure(true));
    }

    protected void display()
    {
        call(new ModifyTaxStructure(false));
    }
}
