/*
 * Lists "HOLI" policies in a single folder and calls ModifyHolidayPolicy, with true when modifying
 * and false when displaying the selected entry.
 */
package Wizards.workflows.Policywfs;

public class ListHolidayPolicy extends ListPolicies
{
    public static final int HOLIDAY_ID = 1;

    public ListHolidayPolicy()
    {
        super("HOLI");
    }

    protected void addFolders()
    {
        addFolder(HOLIDAY_ID, "$<holiday:u>");
    }

    
    protected void modify()
    {
        call(new ModifyHolidayPolicy(true));
    }

    protected void display()
    {
        call(new ModifyHolidayPolicy(false));
    }
}
