/*
 * Lists CMDL policies in one folder with id 1, and modify or display opens ModifyCommandListPolicy
 * with true or false.
 */
package Wizards.workflows.Policywfs;

public class ListCommandListPolicy extends ListPolicies
{

    public static final int COMMAND_LIST_ID =1;

    public ListCommandListPolicy() {
	super("CMDL");
    }
    protected void addFolders() {
	addFolder(COMMAND_LIST_ID, "$<command_list:c>");
    }

    protected void modify() {
	call(new ModifyCommandListPolicy(true));
    }

    protected void display() {
	call(new ModifyCommandListPolicy(false));
    }
}
