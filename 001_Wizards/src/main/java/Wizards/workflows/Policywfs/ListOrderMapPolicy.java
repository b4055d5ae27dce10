/*
 * Lists ORDDISTMAP policies under one folder, opening ModifyOrderMapPolicy with true from modify
 * and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOrderMapPolicy extends ListPolicies {

	public static final int ORDER_MAP_ID = 1;

	public ListOrderMapPolicy() {
		super("ORDDISTMAP");
	}

	protected void addFolders() {
		addFolder(ORDER_MAP_ID, "$<orddistmap:c>");
	}

	protected void modify() {
		call(new ModifyOrderMapPolicy(true));
	}

	protected void display() {
		call(new ModifyOrderMapPolicy(false));
	}
}
