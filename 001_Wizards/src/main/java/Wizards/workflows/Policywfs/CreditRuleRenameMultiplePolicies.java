package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.CreditRuleRenameMultipleScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * This renames multiple credit rule policies
 */
public class CreditRuleRenameMultiplePolicies extends RenameMultiplePolicies
{
	/**
	 * Passes every argument through to RenameMultiplePolicies; only the screen drawn differs.
	 */
	public CreditRuleRenameMultiplePolicies(DataList policy, DataList[] policies, boolean filter, int type)
	{
		super(policy, policies, filter, type);
	}

	/**
	 * This is used to draw the rename screen
	 */
	protected void drawRenameScreen(DataList default_values, String type, boolean filter)
	{
		drawScreen(new CreditRuleRenameMultipleScreen(default_values, type, filter), true);
	}
}
