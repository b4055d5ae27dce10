/*
 * Lists CRSN policies in one folder with id 1, and modify or display opens
 * ModifyCreditReasonPolicy with true or false.
 */
package Wizards.workflows.Policywfs;

public class ListCreditReasonPolicy extends ListPolicies
{
    public static final int CREDIT_REASON_ID =1;

    public ListCreditReasonPolicy() {
	super("CRSN");
    }
    protected void addFolders() {
	addFolder(CREDIT_REASON_ID, "$<credit_reason:c>");
    }

    protected void modify() {
	call(new ModifyCreditReasonPolicy(true));
    }

    protected void display() {
	call(new ModifyCreditReasonPolicy(false));
    }
}
