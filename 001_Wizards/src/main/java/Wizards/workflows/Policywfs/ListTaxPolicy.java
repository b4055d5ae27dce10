package Wizards.workflows.Policywfs;

/**
 * Adds ATAX modify and display on top of ListDescriptionPolicy; both share ModifyTaxPolicy.
 */
public class ListTaxPolicy extends ListDescriptionPolicy
{
    /**
     * TAX_POLICY_ID: the folder ID associated with the edit tax policy
     * template.
     */
    public final static int TAX_POLICY_ID = 1;

    /**
     * ListTaxPolicy: constructor.
     */
    public ListTaxPolicy()
    {
        super("ATAX");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(TAX_POLICY_ID, "$<tax_policy>");
    }

    protected void modify()
    {
        call(new ModifyTaxPolicy(true));
    }

    protected void display()
    {
        call(new ModifyTaxPolicy(false));
    }
}
