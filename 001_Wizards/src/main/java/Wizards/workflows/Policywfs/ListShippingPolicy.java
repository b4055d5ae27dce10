/*
 * Lists SHIP policies in one folder; modify opens ModifyShippingPolicy with true and display opens
 * it with false.
 */
package Wizards.workflows.Policywfs;

public class ListShippingPolicy extends ListPolicies
{
    /**
     * SHIPPING_ID: the folder ID associated with shipping policy template.
     */
    public final static int SHIPPING_ID = 1;

    /**
     * ListShippingPolicy: constructor.
     */
    public ListShippingPolicy()
    {
        super("SHIP");
    }

    protected void addFolders()
    {
        // The only folder added, keyed by SHIPPING_ID.
        addFolder(SHIPPING_ID, "$<shipping:u>");
    }

    protected void modify()
    {
        call(new ModifyShippingPolicy(true));
    }

    protected void display()
    {
        call(new ModifyShippingPolicy(false));
    }
}
