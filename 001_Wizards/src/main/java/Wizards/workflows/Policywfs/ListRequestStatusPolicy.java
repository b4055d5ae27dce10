/*
 * Lists RQST policies; the base state locks the policy before calling modify, while display opens
 * ModifyRequestStatusPolicy with false and takes no lock.
 */
package Wizards.workflows.Policywfs;

public class ListRequestStatusPolicy extends ListPolicies{

    public final static int REQUEST_STATUS_ID = 1;

    public ListRequestStatusPolicy() {
	super("RQST");
    }

    protected void addFolders() {
	addFolder(REQUEST_STATUS_ID,"$<request_status>");
    }

    protected void modify () {
	call(new ModifyRequestStatusPolicy(true));
    }

    protected void display () {
	call(new ModifyRequestStatusPolicy(false));
    }


}
