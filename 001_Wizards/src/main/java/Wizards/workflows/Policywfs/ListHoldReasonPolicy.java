/*
 * Sets up the inherited policy list for type HRSN with one folder. Modify and display both open
 * ModifyHoldReasonPolicy, passing true and false respectively.
 */
package Wizards.workflows.Policywfs;

/**
 * ListHoldReasonPolicy
 */
public class ListHoldReasonPolicy
	extends ListPolicies
{
	public static final int HOLD_REASON_ID = 1;

	public ListHoldReasonPolicy()
	{
		super("HRSN");
	}

	protected void addFolders()
	{
		addFolder(HOLD_REASON_ID, "$<hold_reason>");
	}

	protected void modify()
	{
		call(new ModifyHoldReasonPolicy(true));
	}

	protected void display()
	{
		call(new ModifyHoldReasonPolicy(false));
	}
}
