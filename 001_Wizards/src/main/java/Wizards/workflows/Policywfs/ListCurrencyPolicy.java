/*
 * Lists CURR policies in one folder with id 1, and modify or display opens ModifyCurrencyPolicy
 * with true or false.
 */
package Wizards.workflows.Policywfs;

public class ListCurrencyPolicy extends ListPolicies
{

    public static final int CURRENCY_ID =1;

    public ListCurrencyPolicy() {
	super("CURR");
    }
    protected void addFolders() {
	addFolder(CURRENCY_ID, "$<currency:u>");
    }

    protected void modify() {
	call(new ModifyCurrencyPolicy(true));
    }

    protected void display() {
	call(new ModifyCurrencyPolicy(false));
    }
}
