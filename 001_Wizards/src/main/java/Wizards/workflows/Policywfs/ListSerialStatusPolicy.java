package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for SCST
 * policies.
 */
public class ListSerialStatusPolicy extends ListDescriptionPolicy
{
    /**
     * SERIAL_STATUS_ID: the folder ID associated with the serial status
     * template.
     */
    public final static int SERIAL_STATUS_ID = 1;

    /**
     * ListSerialStatusPolicy: constructor.
     */
    public ListSerialStatusPolicy()
    {
        super("SCST");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_STATUS_ID, "$<serials_control_status>");
    }
}
