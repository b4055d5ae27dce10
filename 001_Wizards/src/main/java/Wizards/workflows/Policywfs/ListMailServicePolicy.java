/*
 * Lists "MSRV" policies in one folder. Display and modify call ModifyMailServicePolicy with false
 * or true respectively.
 */
package Wizards.workflows.Policywfs;

public class ListMailServicePolicy extends ListPolicies

{
    public static final int MAIL_SERVICE_ID = 1;

    public ListMailServicePolicy()
    {
        super("MSRV");
    }


    protected void addFolders()
    {
        addFolder(MAIL_SERVICE_ID, "$<mail_service_wizard>");
    }

    protected void display()
    {
        call(new ModifyMailServicePolicy(false));
    }

    protected void modify()
    {
        call(new ModifyMailServicePolicy(true));
    }
}
