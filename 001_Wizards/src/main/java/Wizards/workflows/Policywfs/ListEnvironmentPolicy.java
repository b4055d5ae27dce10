/*
 * Lists ENVN policies in one folder with id 1, and modify or display opens ModifyEnvironmentPolicy
 * with true or false.
 */
package Wizards.workflows.Policywfs;

public class ListEnvironmentPolicy extends ListPolicies
{

    public static final int ENVIRONMENT_ID =1;

    public ListEnvironmentPolicy() {
	super("ENVN");
    }
    protected void addFolders() {
	addFolder(ENVIRONMENT_ID, "$<envn:u>");
    }

    protected void modify() {
	call(new ModifyEnvironmentPolicy(true));
    }

    protected void display() {
	call(new ModifyEnvironmentPolicy(false));
    }
}
