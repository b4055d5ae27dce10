/*
 * Lists RTYP policies; each of create, modify and copy locks the policy before modify runs,
 * whereas display skips locking and passes false.
 */
package Wizards.workflows.Policywfs;

/**
 * List all Request Type policies.
 *
 **/

public class ListRequestTypePolicy extends ListPolicies {

    public static final int REQUEST_TYPE_ID = 1;
    public ListRequestTypePolicy() {
	super("RTYP");
    }

    protected void addFolders() {
	addFolder(REQUEST_TYPE_ID,"$<request_type:c>");
    }
	protected void modify() {
		call(new ModifyRequestTypePolicy(true));
	}

    protected void display() {
	call(new ModifyRequestTypePolicy(false));
    }
}
