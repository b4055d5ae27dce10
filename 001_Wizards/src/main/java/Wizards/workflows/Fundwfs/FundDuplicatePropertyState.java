/*
 * Edits the fund-duplicate workflow's properties. initializeProperty copies four
 * PROP_FUNDDUPLICATE_* properties into simple data wu, wa, wm and wn for the property screen, and
 * finalizeProperty writes those same four values back and always reports success. clearData adds
 * the twelve keys in clearDataList to the inherited clearing.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundDuplicatePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.StateObject;

public class FundDuplicatePropertyState extends SubroutineProperty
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
	public FundDuplicatePropertyState(StateObject stateObject)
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
	public boolean isPresentBehaviors()
	{
		return false;
	}
	public void initializeProperty()
	{
		setSimpleData("wu", getProperty("PROP_FUNDDUPLICATE_NEW_AUTOID_D"));
		setSimpleData("wa", getProperty("PROP_FUNDDUPLICATE_NEW_ID_D"));
		setSimpleData("wm", getProperty("PROP_FUNDDUPLICATE_LKUP_RBD"));
		setSimpleData("wn", getProperty("PROP_FUNDDUPLICATE_LKUP_BY_D"));
	}
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");
		drawScreen(new FundDuplicatePropertyScreen(), true);
	}
	protected boolean finalizeProperty()
	{
		// FundDuplicateState reads this property to decide whether AO defaults to AUTO and whether
		// an empty AO is accepted.
		setProperty("PROP_FUNDDUPLICATE_NEW_AUTOID_D", getSimpleData("wu"));
		setProperty("PROP_FUNDDUPLICATE_NEW_ID_D", getSimpleData("wa"));
		setProperty("PROP_FUNDDUPLICATE_LKUP_RBD", getSimpleData("wm"));
		setProperty("PROP_FUNDDUPLICATE_LKUP_BY_D", getSimpleData("wn"));
		return true;
	}
}
