/*
 * Lists SERIAL_PATTERN policies in a single folder; modify and display both hand off to
 * ModifySerialPatternPolicy, with true from modify and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListSerialPatternPolicy extends ListPolicies
{
    /**
     * SERIAL_PATTERN_ID: the folder ID associated with the serial pattern
     * template.
     */
    public final static int SERIAL_PATTERN_ID = 1;

    /**
     * ListSerialPatternPolicy: constructor.
     */
    public ListSerialPatternPolicy()
    {
        super("SERIAL_PATTERN");
    }

    protected void addFolders()
    {
        // The only folder registered, keyed by SERIAL_PATTERN_ID.
        addFolder(SERIAL_PATTERN_ID, "$<serial_pattern>");
    }

    protected void modify()
    {
        call(new ModifySerialPatternPolicy(true));
    }

    protected void display()
    {
        call(new ModifySerialPatternPolicy(false));
    }
}
