package Wizards.workflows.Policywfs;

/**
 * Lists FREQ policies; modify and display both open ModifySerialFrequencyPolicy, differing only in
 * the boolean flag.
 */
public class ListSerialFrequencyPolicy extends ListPolicies
{
    /**
     * SERIAL_FREQUENCY_ID: the folder ID associated with the edit serial
     * frequency template.
     */
    public final static int SERIAL_FREQUENCY_ID = 1;

    /**
     * ListSerialFrequencyPolicy: constructor.
     */
    public ListSerialFrequencyPolicy()
    {
        super("FREQ");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(SERIAL_FREQUENCY_ID, "$<P443>");
    }

    protected void modify()
    {
        call(new ModifySerialFrequencyPolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialFrequencyPolicy(false));
    }
}
