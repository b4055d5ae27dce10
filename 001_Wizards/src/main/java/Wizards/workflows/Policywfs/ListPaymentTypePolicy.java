/*
 * Lists PTYP policies under one folder, opening ModifyPaymentTypePolicy with true from modify and
 * false from display.
 */
package Wizards.workflows.Policywfs;

public class ListPaymentTypePolicy extends ListPolicies {

	public static final int PAYMENT_TYPE_ID = 1;

	public ListPaymentTypePolicy() {
		super("PTYP");
	}
	
	protected void addFolders() {
		addFolder(PAYMENT_TYPE_ID, "$<payment_type:c>");
	}
	
	protected void modify() {
		call(new ModifyPaymentTypePolicy(true));
	}

	protected void display() {
		call(new ModifyPaymentTypePolicy(false));
	}
}
