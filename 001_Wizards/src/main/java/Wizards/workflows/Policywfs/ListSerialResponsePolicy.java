/*
 * Lists SCLR policies in one folder; modify and display both call ModifySerialResponsePolicy,
 * passing true from modify and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListSerialResponsePolicy extends ListPolicies
{
    /**
     * SERIAL_RESPONSE_ID: the folder ID associated with response table.
     */
    public final static int SERIAL_RESPONSE_ID = 1;

    /**
     * ListSerialResponsePolicy: constructor.
     */
    public ListSerialResponsePolicy()
    {
        super("SCLR");
    }

    protected void addFolders()
    {
        addFolder(SERIAL_RESPONSE_ID, "$<serials_control_claim_response>");
    }

    protected void modify()
    {
        // The same state class serves both paths, so changes there affect both.
        call(new ModifySerialResponsePolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialResponsePolicy(false));
    }
}
