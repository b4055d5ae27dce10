package Wizards.workflows.Sysutilwfs;

import Wizards.workflows.Policywfs.ListPolicies;

/**
 * Provides all of the policy management functionality for the X12 table.
 * 
 */
public class ListHoldingCodeX12Table extends ListPolicies
{

	public final static int X12_TABLE_ID = 1;
	public final static String X12_TABLE = "X12_TABLE";
	public final static String X12_TABLE_NAME = "$<hold_code_x12>";

	/**
	 * Initialize base state with table-specific information.
	 * 
	 * 
	 */
	public ListHoldingCodeX12Table()
	{
		// X12_TABLE names the policy type the base list state works on.
		super(X12_TABLE);
	}

	/**
	 * @see ListPolicies
	 * 
	 */
	@Override
	protected void addFolders()
	{
		addFolder(X12_TABLE_ID, X12_TABLE_NAME);
	}

	/**
	 * @see ListPolicies
	 * 
	 */
	@Override
	protected void modify()
	{
		// The same state serves both actions; the flag is true for modify and false for display.
		call(new ModifyHoldingCodeX12Table(true));
	}

	/**
	 * @see ListPolicies
	 * 
	 */
	@Override
	protected void display()
	{
		call(new ModifyHoldingCodeX12Table(false));
	}

	@Override
	protected int copyPolicy()
	{
		int retval = super.copyPolicy();
		if (retval == 0)
		{
			// Runs only after a successful copy. The changed WQ is bracketed by pushStack and
			// popStack. The gx result is not checked, and the copy result is returned.
			pushStack();
			setSimpleData("WQ", getSimpleData("ue"));
			sendCommand("gx");
			popStack();
		}
		return retval;
	}

}
