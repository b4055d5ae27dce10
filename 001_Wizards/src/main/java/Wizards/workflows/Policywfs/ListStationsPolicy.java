/*
 * Lists STAT policies in a single folder; modify and display open ModifyStationsPolicy, passing
 * true from modify and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListStationsPolicy extends ListPolicies
{
    /**
     * STATIONS_ID: the folder ID associated with stations policy template.
     */
    public final static int STATIONS_ID = 1;

    /**
     * ListStationsPolicy: constructor.
     */
    public ListStationsPolicy()
    {
        super("STAT");
    }

    protected void addFolders()
    {
        // The only folder registered, keyed by STATIONS_ID.
        addFolder(STATIONS_ID, "$<D565:u>");
    }

    protected void modify()
    {
        call(new ModifyStationsPolicy(true));
    }

    protected void display()
    {
        call(new ModifyStationsPolicy(false));
    }
}
