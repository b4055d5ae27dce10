/*
 * Lists FTYP policies in one folder with id 1, and modify or display opens ModifyFileTypePolicy
 * with true or false.
 */
package Wizards.workflows.Policywfs;

public class ListFileTypePolicy extends ListPolicies
{

    public static final int FILE_TYPE_ID =1;

    public ListFileTypePolicy() {
	super("FTYP");
    }
    protected void addFolders() {
	addFolder(FILE_TYPE_ID, "$<file_type:c>");
    }

    protected void modify() {
	call(new ModifyFileTypePolicy(true));
    }

    protected void display() {
	call(new ModifyFileTypePolicy(false));
    }
}
