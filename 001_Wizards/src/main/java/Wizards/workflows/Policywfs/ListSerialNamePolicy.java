package Wizards.workflows.Policywfs;

/**
 * Lists SRNM policies; modify and display both open ModifySerialNamePolicy, differing only in the
 * boolean flag.
 */
public class ListSerialNamePolicy extends ListPolicies
{
    /**
     * SERIAL_NAME_ID: the folder ID associated with the edit serial name
     * template.
     */
    public final static int SERIAL_NAME_ID = 1;

    /**
     * ListSerialNamePolicy: constructor.
     */
    public ListSerialNamePolicy()
    {
        super("SRNM");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_NAME_ID, "$<chronology:u>");
    }

    protected void modify()
    {
        call(new ModifySerialNamePolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialNamePolicy(false));
    }
}
