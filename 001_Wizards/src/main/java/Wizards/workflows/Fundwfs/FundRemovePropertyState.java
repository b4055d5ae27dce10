/*
 * Stores the fund-removal preferences. initializeProperty copies three stored properties into the
 * simple data fields wo, wm and wn so the property screen can edit them, and finalizeProperty
 * writes those fields back under the same keys.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundRemovePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.StateObject;

public class FundRemovePropertyState extends SubroutineProperty
{

	/**
	 * The source state argument is not stored; only the superclass constructor runs.
	 */
	public FundRemovePropertyState(StateObject sourceState)
	{
		super();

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
		// FundRemoveState also loads this property into wo after it fetches a fund, and treats A
		// as remove all cycles and S as remove selected cycles.
		setSimpleData("wo", getProperty("PROP_FUNDREMOVE_ALL_SEL_RBD"));

		setSimpleData("wm", getProperty("PROP_FUNDREMOVE_LKUP_RBD"));

		setSimpleData("wn", getProperty("PROP_FUNDREMOVE_LKUP_BY_D"));

	}

	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");

		FundRemovePropertyScreen screen = new FundRemovePropertyScreen();

		drawScreen(screen, true);
	}

	/**
	 * Always returns true, so saving these properties never reports failure.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_FUNDREMOVE_ALL_SEL_RBD", getSimpleData("wo"));

		setProperty("PROP_FUNDREMOVE_LKUP_RBD", getSimpleData("wm"));

		setProperty("PROP_FUNDREMOVE_LKUP_BY_D", getSimpleData("wn"));
		
		return true;
	}
}
