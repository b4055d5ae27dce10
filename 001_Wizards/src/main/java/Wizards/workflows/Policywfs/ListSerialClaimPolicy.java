/*
 * Lists SCRN policies in one folder; modify opens ModifySerialClaimPolicy with true and display
 * opens it with false.
 */
package Wizards.workflows.Policywfs;

public class ListSerialClaimPolicy extends ListPolicies
{
    /**
     * SERIAL_CLAIM_ID: the folder ID associated with claim table.
     */
    public final static int SERIAL_CLAIM_ID = 1;

    /**
     * ListSerialClaimPolicy: constructor.
     */
    public ListSerialClaimPolicy()
    {
        super("SCRN");
    }

    protected void addFolders()
    {
        addFolder(SERIAL_CLAIM_ID, "$<serials_control_claim_reason>");
    }

    protected void modify()
    {
        // Only the boolean flag separates the edit path from the read-only display below.
        call(new ModifySerialClaimPolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialClaimPolicy(false));
    }
}
