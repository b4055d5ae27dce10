package Wizards.workflows.Policywfs;

/**
 * Lists SRNT policies; modify and display both open ModifySerialNameTypePolicy, differing only in
 * the boolean flag.
 */
public class ListSerialNameTypePolicy extends ListPolicies
{
    /**
     * SERIAL_NAME_TYPE_ID: the folder ID associated with the edit serial name
     * type template.
     */
    public final static int SERIAL_NAME_TYPE_ID = 1;

    /**
     * ListSerialNameTypePolicy: constructor.
     */
    public ListSerialNameTypePolicy()
    {
        super("SRNT");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_NAME_TYPE_ID, "$<chronology_type:u>");
    }

    protected void modify()
    {
        call(new ModifySerialNameTypePolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialNameTypePolicy(false));
    }
}
