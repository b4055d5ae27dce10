/*
 * Lists OCLC policies under one folder, and both modify and display open
 * ModifyOclcConnectionPolicy, passing true from modify and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOclcConnectionPolicy extends ListPolicies {

	public static final int OCLC_CONNECTION_ID = 1;

	public ListOclcConnectionPolicy() {
		super("OCLC");
	}

	protected void addFolders() {
		addFolder(OCLC_CONNECTION_ID, "$<oclc_connections:u>");
	}

	protected void modify() {
		call(new ModifyOclcConnectionPolicy(true));
	}

	protected void display() {
		call(new ModifyOclcConnectionPolicy(false));
	}
}
