/*
 * Lists RPRT policies; ModifyReportPolicy opens with true from modify, which is reached only after
 * a lock, and with false from display.
 */
package Wizards.workflows.Policywfs;

public class ListReportPolicy extends ListPolicies {

    public static final int REPORT_ID = 1;
    public ListReportPolicy() {
	super("RPRT");
    }

    protected void addFolders() {
	addFolder(REPORT_ID,"$<report:u>");
    }
	protected void modify() {
		call(new ModifyReportPolicy(true));
	}

    protected void display() {
	call(new ModifyReportPolicy(false));
    }
}
