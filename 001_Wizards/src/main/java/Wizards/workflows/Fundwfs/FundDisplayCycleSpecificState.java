/*
 * Displays one fund's cycle-specific details on a tabbed composite screen, either at once for a
 * fund handed in by a parent state or after a lookup when started on its own. startState picks the
 * mode from getParentState: with a parent it builds the fund id from simple data AC, AH and QT and
 * calls display1Fund; without one it applies the lookup preferences and waits for button 100.
 * display1Fund clears the dataspace, copies the tab properties into simple-data flags, runs the
 * inherited lookup, then fetches orders and invoices and rebuilds the tabs. On the invoices tab
 * (6) and orders tab (7), a double-click or screen button opens a child state for the chosen row,
 * and remapWindow restores that row's selection once the child returns.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;
import Wizards.workflows.Invoicewfs.DisplayInvoiceState;
import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class FundDisplayCycleSpecificState
	extends FundLookupState
{
	//member variables
	private int selectedIndex;

	//constructor(s)
	public FundDisplayCycleSpecificState(int action)
	{
		super(action);
	}

	//'state' methods
	protected void startState()
	{
		// Starts true so that lookup mode, which has no parent, always draws the screen; only a
		// failed direct display closes the state.
		boolean displayed = true;

		// Printing stays off until a fund has actually been displayed.
		enablePrintMenu(false);
		enablePrintToolbarButton(false);

		addButtons();
		addHelpers();

		// With a parent the fund is already known, so the lookup is skipped and printing follows
		// whether display1Fund succeeded.
		if (getParentState() != null)
		{
			setHitlist(false);
			initializeFundIdEntry(getSimpleData("AC"), getSimpleData("AH"), getSimpleData("QT"));
			displayed = display1Fund();
			updateScreenTitle();
			enablePrintMenu(displayed);
			enablePrintToolbarButton(displayed);
		}
		else
			setLookupPreferences();

		// A failed direct display closes the state without ever drawing the screen.
		if (!displayed)
			close();
		else
			drawScreen(new FundCompositeScreen(), true);
	}
	protected void addButtons()
	{
		// The display and start-over buttons exist only in lookup mode; a child opened from a
		// parent gets just Close.
		if (getParentState() == null)
		{
			// Button 100 is added disabled.
			addNextStepWithToolTip(100, "$<display_this_fund_btn>", "$<display_this_fund_tooltip>");
			setNextStepEditable(100, false);
			addNextStepWithToolTip(101, "$<display_another_fund_btn>", "$<start_over_tooltip>");
		}
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
	}
	protected void addFolders()
	{
		// The top tab is reset to 1 on every rebuild, so each newly displayed fund opens on the
		// first tab.
		activeFolderId = 1;

		addTab(1, null);
		addTab(2, null);
		addTab(6, "PROP_FUNDDISPLAY_SPECIFIC_INVOICES_S");
		addTab(7, "PROP_FUNDDISPLAY_SPECIFIC_ORDERS_S");
		addTab(3, "PROP_FUNDDISPLAY_SPECIFIC_COPIES_S");
		addTab(4, "PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S");
		addTab(5, "PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S");
		addTab(8, "PROP_FUNDDISPLAY_SPECIFIC_EXT_INFO_S");

		setTopTab(activeFolderId);
	}
	protected void addHelpers()
	{
		// Helper 2 opens FundDisplayCycleAllState through handleUserAction; updateHelpers sets
		// whether it can be used straight away.
		addActionHelper(2, "0fnddsp", "$<fund_all_wfs1_balloon>");

		updateHelpers();
	}
	protected void updateButtons()
	{
		// Only disables button 100, and only in lookup mode with a fund id chosen and wk missing;
		// it never enables it.
		if ((getParentState() == null) && (!missingFundId()))
			if (missingRequiredSimpleData("wk"))
				setNextStepEditable(100, false);
	}
	protected void updateHelpers()
	{
		// Because && binds tighter than ||, the helper is enabled when the copies, performance and
		// amounts properties are all "N", or when Al is present and parses above zero. Example:
		// properties Y, N, N with Al "3" enable it, while Y, N, N with Al "0" disable it.
		if ((Clib.strEqual(getProperty("PROP_FUNDDISPLAY_SPECIFIC_COPIES_S"), "N")) && (Clib.strEqual(getProperty("PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S"), "N")) && (Clib.strEqual(getProperty("PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S"), "N")) || (!missingRequiredSimpleData("Al") && (Ulib.atoi(getSimpleData("Al")) > 0)))
			setHelperEditable(2, true);
		else
			setHelperEditable(2, false);
	}
	protected void updateScreen()
	{
		updateButtons();
		updateHelpers();
		updateScreenTitle();
	}

	//business logic
	private boolean areSearchCriteriaValid()
	{
		boolean valid = false;

		if (missingRequiredSimpleData("AC"))
		{
			displayErrorMessage("$<req_data_prompt_fund>");
			refreshScreen();
			focusSimpleDataField("AC");
		}
		else
			if (missingRequiredSimpleData("AH"))
			{
				displayExceptionMessage(16500);
				refreshScreen();
				focusSimpleDataField("AH");
			}
			else
				valid = true;

		return valid;
	}

	protected boolean display1Fund()
	{

		boolean displayed = false;

		//reset the dataspace
		clearDataSpace();

		// The seven properties are written into simple data before super.display1Fund so they are
		// in the dataspace for that call; DP and ds are read back afterwards by
		// retrieveOrdersInvoices.
		setFundIdData();

		setSimpleData("DP", getProperty("PROP_FUNDDISPLAY_SPECIFIC_ORDERS_S"));
		setSimpleData("ds", getProperty("PROP_FUNDDISPLAY_SPECIFIC_INVOICES_S"));
		setSimpleData("de", getProperty("PROP_FUNDDISPLAY_SPECIFIC_EXT_INFO_S"));
		setSimpleData("df", getProperty("PROP_FUNDDISPLAY_SPECIFIC_AMOUNTS_S"));
		setSimpleData("dg", getProperty("PROP_FUNDDISPLAY_SPECIFIC_COPIES_S"));
		setSimpleData("dm", getProperty("PROP_FUNDDISPLAY_SPECIFIC_LEVELS_S"));
		setSimpleData("dn", getProperty("PROP_FUNDDISPLAY_SPECIFIC_PERFORMANCE_S"));

		// Folders are rebuilt only after a successful display, and that rebuild also moves the top
		// tab back to 1.
		if (super.display1Fund())
		{
			retrieveOrdersInvoices();
			displayed = true;
			//update screen
			removeFolders();
			addFolders();
		}

		return displayed;
	}
	/**
	 * display2Fund runs only when DP (from the orders property) or ds (from the invoices property)
	 * is exactly "Y"; any other value, empty included, skips it.
	 */
	private void retrieveOrdersInvoices()
	{
		//display order and invoice information if required
		if (Clib.strEqual(getSimpleData("DP"), "Y") || Clib.strEqual(getSimpleData("ds"), "Y"))
			display2Fund();
	}
	protected void clearDataSpace()
	{
		super.clearDataSpace();

		// Also drops LL and Lv, the order and invoice lists behind tabs 7 and 6, so a new display
		// or failed lookup keeps no rows from the previous fund.
		removeList("Lv");
		removeList("LL");
	}
	protected void updateScreenTitle()
	{
		StringBuffer title = new StringBuffer("$<displaying_information_for> ");

		// The title names the fund's AC only when a fund id exists and wk is missing; a failed
		// display sets wk to "Y", which brings back the lookup title.
		if ((!missingFundId()) && (missingRequiredSimpleData("wk")))
		{
			title.append(getSimpleData("AC"));
			setScreenTitle(title.toString());
		}
		else
			setScreenTitle("$<fund_lookup>");

		drawScreenTitle();
	}

	//BasicWizard interface/super methods
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			// table row actions
			case ActionObject.ACTION_TABLE_ROW:

				switch (getTableRowActionId(action))
				{
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:

						// The superclass handles the click first; then tab 6 opens the invoice and
						// tab 7 the order line, and any other tab does nothing more.
						super.handleUserAction(action);
						if (getTopTab() == 6)
							displayInvoice();
						else
							if (getTopTab() == 7)
								displayOrderline();

						break;

					case TableRowAction.TABLE_ROW_ACTION_SELECT:

						super.handleUserAction(action);
						// On the orders tab, selecting a row makes it the current order through
						// CurrentAPI, using the row's QA together with the fund's AH and QT; a
						// null selection is skipped.
						if (getTopTab() == 7)
						{
							DataList selectedItem = getSelected("LL");
							if (selectedItem != null)
								CurrentAPI.updateCurrentOrder(getEntryData(selectedItem, "QA"), getSimpleData("AH"), getSimpleData("QT"));
						}

						break;

					default:

						break;
				}

				break;

			// next step buttons
			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch (getNextStepActionId(action))
				{
					case 100:

						super.handleUserAction(action);

						// Nothing more happens after super's handling of button 100 unless wh is
						// "Y".
						if (Clib.strEqual(getSimpleData("wh"), "Y"))
						{
							if (display1Fund())
							{
								enablePrintMenu(true);
								enablePrintToolbarButton(true);
							}
							else
							{
								// On failure the state goes back to lookup: the dataspace is
								// cleared, wk is set to "Y", the tabs are removed and the hitlist
								// is turned on, and updateScreen then resets the title.
								clearDataSpace();
								setSimpleData("wk", "Y");
								removeFolders();
								setHitlist(true);
							}
							refreshScreen();
							updateScreen();
						}

						break;

					// Close is handled here and never passed on to the superclass.
					case 10009:

						close();

						break;

					default:

						super.handleUserAction(action);

						break;
				}

				break;

			// helpers
			case ActionObject.ACTION_ACTION_HELPER:

				switch (getHelperActionId(action))
				{
					case 2:

						// The child is given this state's own action code.
						startChildState(new FundDisplayCycleAllState(this.action));

						break;

					default:

						super.handleUserAction(action);

						break;
				}

				break;

			// folder tabs
			case ActionObject.ACTION_FOLDER:

				// The superclass switches tabs first, and handleFolder then preselects rows on the
				// newly shown tab.
				super.handleUserAction(action);
				handleFolder(action);

				break;

			// screen buttons
			case ActionObject.ACTION_SCREEN_BUTTON:

				super.handleUserAction(action);
				handleScreenButtons(action);

				break;

			default:

				super.handleUserAction(action);

				break;
		}
	}
	public boolean isSupported()
	{
		return true;
	}
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// Uses 4, the same code FundDisplayCycleSpecificWizard passes when it creates this state.
		return new FundPrintTemplate(4);
	}
	private void handleScreenButtons(ActionObject action)
	{
		switch (getScreenButtonActionId(action))
		{
			// 104 opens the selected order line from LL and 105 the selected invoice from Lv, just
			// as a double-click does on tabs 7 and 6.
			case 104:
				displayOrderline();
				break;

			case 105:
				displayInvoice();
				break;

			default:
				break;
		}
	}
	protected void handleFolder(ActionObject action)
	{
		switch (getFolderActionId(action))
		{
			case 7:
			{
				// Entering the orders tab selects the first order line and makes it current
				// through the row-selected action. An empty list is left alone.
				if (!isListEmpty("LL"))
				{
					setSelectedIndex("LL", 0);
					if (!isListEmpty("LL"))
						handleUserAction(new TableRowAction(4));
				}
			}
			break;
			case 6:
			{
				// The invoices tab only preselects its first row; unlike the orders tab, it fires
				// no select action.
				if (!isListEmpty("Lv"))
					setSelectedIndex("Lv", 0);
			}
			break;
			default:
				break;
		}
	}
	protected void displayOrderline()
	{
		// The row index goes into the shared selectedIndex field before the child starts, so
		// remapWindow can restore it; the field holds whichever of LL or Lv was opened last.
		selectedIndex = getSelectedIndex("LL");
		DataList item = getSelected("LL");
		if (item != null)
		{
			// These writes change the list row itself: it is marked ORDERLINE, and a missing QT or
			// AH is filled in from the fund's own values before the row goes to the child.
			setEntryData(item, "wa", "ORDERLINE");
			if (missingRequiredEntryData(item, "QT"))
				setEntryData(item, "QT", getSimpleData("QT"));
			if (missingRequiredEntryData(item, "AH"))
				setEntryData(item, "AH", getSimpleData("AH"));
			startChildState(new OrderDisplayCycleSpecificHelperState(item, 0, 0));
		}
		else
		{
			// With no row selected, message 16311 is shown and no child state starts.
			displayExceptionMessage(16311);
			refreshScreen();
		}
	}
	protected void displayInvoice()
	{
		selectedIndex = getSelectedIndex("Lv");
		DataList item = getSelected("Lv");
		if (item != null)
			startChildState(new DisplayInvoiceState(item));
		else
		{
			displayExceptionMessage(16311);
			refreshScreen();
		}
	}
	public void remapWindow()
	{
		// Only returns from the invoice or order-line child restore a selection; for order lines
		// the select action is fired again so the current order follows the restored row, while
		// other children such as FundDisplayCycleAllState leave the selection alone.
		StateObject returnedFrom = getReturnedFromState();
		if (returnedFrom instanceof DisplayInvoiceState)
			setSelectedIndex("Lv", selectedIndex);
		else if (returnedFrom instanceof OrderDisplayCycleSpecificHelperState)
		{
			setSelectedIndex("LL", selectedIndex);
			if (!isListEmpty("LL"))
				handleUserAction(new TableRowAction(4));
		}
	}
}
