package Wizards.workflows.Policywfs;

/**
 * Modify and display are not overridden here; ListDescriptionPolicy supplies them for SCT2
 * policies.
 */
public class ListSerialCat2Policy extends ListDescriptionPolicy
{
    /**
     * SERIAL_CAT2_ID: the folder ID associated with the serial category 2
     * template.
     */
    public final static int SERIAL_CAT2_ID = 1;

    /**
     * ListSerialCat2Policy: constructor.
     */
    public ListSerialCat2Policy()
    {
        super("SCT2");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_CAT2_ID, "$<serials_control_category_2>");
    }
}
