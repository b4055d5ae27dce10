/*
 * Edits the fund-modify workflow's properties. initializeProperty copies three PROP_FUNDMODIFY_*
 * properties into simple data wm, wn and wp for the property screen, and finalizeProperty writes
 * them back and always reports success. clearData adds the twelve keys in clearDataList to the
 * inherited clearing.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundModifyPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.StateObject;

public class FundModifyPropertyState extends SubroutineProperty
{
	// client data
	static String[] clearDataList =
		{
			"Ad",
			"AJ",
			"AI",
			"AK",
			"AL",
			"AA",
			"AU",
			"An",
			"Af",
			"Ao",
			"Ag",
			"Ah",
		};

	//constructor(s)
	public FundModifyPropertyState(StateObject stateObject)
	{
		super();
	}

	//methods overriding SubroutineProperty
	protected void clearData()
	{
		super.clearData();
		clearSimpleData(clearDataList);
	}
	public boolean isPresentDefaults()
	{
		return true;
	}
	public boolean isPresentHelpers()
	{
		return false;
	}
	/**
	 * Unlike FundDuplicatePropertyState, this property state reports behaviors as present.
	 */
	public boolean isPresentBehaviors()
	{
		return true;
	}
	public void initializeProperty()
	{
		setSimpleData("wm", getProperty("PROP_FUNDMODIFY_LKUP_RBD"));
		setSimpleData("wn", getProperty("PROP_FUNDMODIFY_LKUP_BY_D"));
		setSimpleData("wp", getProperty("PROP_FUNDMODIFY_ADJUST_BUDGET"));
	}
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");
		drawScreen(new FundModifyPropertyScreen(), true);
	}
	protected boolean finalizeProperty()
	{
		setProperty("PROP_FUNDMODIFY_LKUP_RBD", getSimpleData("wm"));
		setProperty("PROP_FUNDMODIFY_LKUP_BY_D", getSimpleData("wn"));
		setProperty("PROP_FUNDMODIFY_ADJUST_BUDGET", getSimpleData("wp"));
		return true;
	}
}
