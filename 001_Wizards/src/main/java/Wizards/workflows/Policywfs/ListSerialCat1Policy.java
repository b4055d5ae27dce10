package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for SCT1
 * policies.
 */
public class ListSerialCat1Policy extends ListDescriptionPolicy
{
    /**
     * SERIAL_CAT1_ID: the folder ID associated with the serial category 1
     * template.
     */
    public final static int SERIAL_CAT1_ID = 1;

    /**
     * ListSerialCat1Policy: constructor.
     */
    public ListSerialCat1Policy()
    {
        super("SCT1");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_CAT1_ID, "$<serials_control_category_1>");
    }
}
