/*
 * Lists RSRV policies; modify opens ModifyReservePolicy with true after the base locks the policy,
 * and display opens it with false and no lock.
 */
package Wizards.workflows.Policywfs;

public class ListReserveDeskPolicy extends ListPolicies {
    public static final int RESERVE_ID = 1;
    public ListReserveDeskPolicy() {
	super("RSRV");
    }
    protected void addFolders() {
	addFolder(RESERVE_ID,"$<reserve:u>");
    }
	protected void modify() {
		call(new ModifyReservePolicy(true));
	}

    protected void display() {
	call(new ModifyReservePolicy(false));
    }
}
