/*
 * Lists OTYP policies under one folder, opening ModifyOrderTypePolicy with true from modify and
 * false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOrderTypePolicy extends ListPolicies {

	public static final int ORDER_TYPE_ID = 1;

	public ListOrderTypePolicy() {
		super("OTYP");
	}

	protected void addFolders() {
		addFolder(ORDER_TYPE_ID, "$<P810:c>");
	}

	protected void modify() {
		call(new ModifyOrderTypePolicy(true));
	}

	protected void display() {
		call(new ModifyOrderTypePolicy(false));
	}
}
