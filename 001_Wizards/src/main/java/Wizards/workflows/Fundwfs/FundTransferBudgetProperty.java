package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundDisplayCycleAllPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Fund Transfer Budget - Property State
 *	Enables users to set the properties of the Fund Transfer Budget workflow.
 */
public class FundTransferBudgetProperty extends SubroutineProperty
{
	/**
	 * Constructor
	 */
	public FundTransferBudgetProperty()
	{
		super();
	}

	/**
	 * isPresentDefaults
	 * defaults to true
	 * @return boolean isPresentDefaults
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	/**
	 * isPresentHelpers
	 * defaults to false
	 * @return boolean isPresentHelpers
	 */
	public boolean isPresentHelpers()
	{
		// The property screen has no helpers section.
		return false;
	}

	/**
	 * isPresentBehaviors
	 * defaults to false
	 * @return boolean isPresentBehaviors
	 */
	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * sets the simple data fields with the previous properties
	 */
	public void
	initializeProperty()
	{
		// Fields wm to wl each mirror one property. finalizeProperty writes the same pairs back,
		// so both methods must stay in step.
		setSimpleData( "wm", getProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_RBD"));
		setSimpleData( "wn", getProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_BY_D"));
		setSimpleData( "we", getProperty("PROP_FUNDTRANSFER_BUDGET_FINANCIAL_S"));
		setSimpleData( "wf", getProperty("PROP_FUNDTRANSFER_BUDGET_PERFORMANCE_S"));
		setSimpleData( "wg", getProperty("PROP_FUNDTRANSFER_BUDGET_LEVELS_S"));
		setSimpleData( "wh", getProperty("PROP_FUNDTRANSFER_BUDGET_INVOICES_S"));
		setSimpleData( "wi", getProperty("PROP_FUNDTRANSFER_BUDGET_ORDERS_S"));
		setSimpleData( "wj", getProperty("PROP_FUNDTRANSFER_BUDGET_EXT_INFO_S"));
		setSimpleData( "wk", getProperty("PROP_FUNDTRANSFER_BUDGET_COPIES_S"));
		setSimpleData( "wl", getProperty("PROP_FUNDTRANSFER_BUDGET_DEST_CYCLE_S"));
	}

	/**
	 * Finalize the Property
	 *
	 * @return boolean	true if OK to finalize, false if not.
	 */
	protected boolean
	finalizeProperty()
	{
		// Screen values are stored without any checks, and this method always returns true.
		setProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_RBD", getSimpleData("wm"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_LKUP_BY_D", getSimpleData("wn"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_FINANCIAL_S", getSimpleData("we"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_PERFORMANCE_S", getSimpleData("wf"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_LEVELS_S", getSimpleData("wg"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_INVOICES_S", getSimpleData("wh"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_ORDERS_S", getSimpleData("wi"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_EXT_INFO_S", getSimpleData("wj"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_COPIES_S", getSimpleData("wk"));
		setProperty("PROP_FUNDTRANSFER_BUDGET_DEST_CYCLE_S", getSimpleData("wl"));

		return true;
	}

	/**
	 * drawPropertyScreen
	 */
	protected void
	drawPropertyScreen()
	{
		setScreenTitle( " $<set_properties>" );
		// The shared screen must expose fields wm to wl, because finalizeProperty reads them.
		drawScreen( new FundDisplayCycleAllPropertyScreen(12), true );
	}
}
