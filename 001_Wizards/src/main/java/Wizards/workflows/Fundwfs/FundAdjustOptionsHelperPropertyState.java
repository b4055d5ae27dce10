package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundAdjustOptionsHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

/***********************************************************************************************
* @state FundAdjustOptionsHelperPropertyState
* <pre>
* <b>Function:</b>
* This state determines the default properties for the Fund Adjust/Fund rollover behavior.
* </pre>
***********************************************************************************************/
public class FundAdjustOptionsHelperPropertyState extends SubroutineProperty
{
	/**
	 * Chooses the screen title. Any other value gives a blank prefix.
	 */
	private int action = 0; // 9=fund adjust, 10=fund rollover

	//	=====================================================================================================
	// <FundAdjustOptionsHelperPropertyState>
	//     Class constructor
	// ======================================================================================================
	public FundAdjustOptionsHelperPropertyState( int currentAction)
	{
		super();
		action = currentAction;
	}

	/**
	 * Defaults are present.
	 * @return boolean
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	/**
	 * There are no helper fields used
	 * @return boolean
	 */
	public boolean isPresentHelpers()
	{
		return false;
	}

	/**
	 * There are no behavior files used (Library/Personal) or attached to this one.
	 * @return boolean
	 */
	public boolean isPresentBehaviors()
	{
		return false;
	}

	/**
	 * Initialize property.
	 */
	@Override
	public void initializeProperty()
	{
		// wb carries the helper setting for editing. finalizeProperty writes it back to the same
		// property.
		setSimpleData("wb", getProperty("PROP_FUNDADJUST_BDGT_HELPER_RBD"));
	}

	//		======================================================
	//     drawPropertyScreen
	//     Description: Draw the screen associated with property.
	//     ======================================================
	@Override
	protected void drawPropertyScreen()
	{
		StringBuffer title = null;

		switch (action) {
			case 9:
				title = new StringBuffer("$<fund_adjust:1>");
				break;
			case 10:
				title = new StringBuffer("$<fund_rollover:1>");
				break;
			// With no matching action, the title is just a space followed by the helper-properties
			// text.
			default:
				title = new StringBuffer("");
				break;
		}
		title.append(" $<adjust_helper_properties>");

		// Set title.
		setScreenTitle(title.toString());

		drawScreen(new FundAdjustOptionsHelperPropertyScreen(), true);
	}

	//	============================================
	// <finalizeProperty>
	//     Description: Method called when screen is closed
	//     @return
	// ============================================
	@Override
	protected boolean finalizeProperty()
	{
		setProperty("PROP_FUNDADJUST_BDGT_HELPER_RBD", getSimpleData("wb"));
		// Always true, so closing the screen always stores wb.
		return true;
	}

}
