/*
 * Lists RQLS policies, opening ModifyRequestListPolicy with true from modify and false from
 * display.
 */
package Wizards.workflows.Policywfs;

public class ListRequestListPolicy extends ListPolicies {

    public static final int REQUEST_LIST_ID = 1;

    public ListRequestListPolicy() {
	super("RQLS");
    }
	protected void addFolders() {
		addFolder(REQUEST_LIST_ID,"$<request_list:c>");
	}

	/**
	 * The base calls this only after lockPolicy returns zero.
	 */
	protected void modify() {
		call(new ModifyRequestListPolicy(true));
	}

	protected void display() {
		call(new ModifyRequestListPolicy(false));
	}
}
