/*
 * Lists OPER policies under one folder, opening ModifyOperatorPolicy with true from modify and
 * false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOperatorPolicy extends ListPolicies {

	public static final int OPERATOR_ID = 1;

	public ListOperatorPolicy() {
		super("OPER");
	}

	protected void addFolders() {
		addFolder(OPERATOR_ID, "$<operator:u>");
	}

	protected void modify() {
		call(new ModifyOperatorPolicy(true));
	}

	protected void display() {
		call(new ModifyOperatorPolicy(false));
	}
}
