/*
 * Lists RPRF policies; the base state fetches and filters the list by this type, then opens
 * ModifyReservationProfilePolicy through modify after locking, or through display without a lock.
 */
package Wizards.workflows.Policywfs;

/*
 * Lists reservation profile policies.
 *
 */

public class ListReservationProfilePolicy extends ListPolicies {

    public static final int RESERVATION_ID = 1;


    public ListReservationProfilePolicy() {
	super("RPRF");
    }
    protected void addFolders() {
	addFolder(RESERVATION_ID,"$<reservation_profile:c>");
    }

    protected void modify() {
	call(new ModifyReservationProfilePolicy(true));
    }

    protected void display() {
	call(new ModifyReservationProfilePolicy(false));
    }
}
