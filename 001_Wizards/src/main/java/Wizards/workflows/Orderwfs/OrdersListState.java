/*
 * Abstract wizard state that loads a list of orders, shows it on a tabbed screen, and turns
 * button, tab and row events into order actions. Subclasses supply getOrdersList, the screen, the
 * title and processWizardAction, which runs only when button 10003 is pressed with a row selected.
 * startState clears simple data, loads the list, and closes at once if loading fails. listCode,
 * which this class reads but never assigns, names the list that every list call here uses.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Invoicewfs.OrderLookupGadget;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public abstract class OrdersListState extends StateObject
{

	public static final int SUMMARY_TAB			= 1;
	public static final int ORDERS_TAB			= 2;
	public static final int SERIALCONTROLS_TAB	= 3;
	public static final int CIRCINFO_TAB		= 4;

	/**
	 * Picks the label of button 10003 in addWizardButtons; action 3 can also disable that button.
	 * addWizardButtons resets it to 0 when the parent state is an OrderLookupGadget.
	 */
	protected int action				= 0;	// specify order action.

	protected DataList selectedEntry	= null;
	protected int selectedIndex			= 0;
	protected int error					= 0;

	protected boolean ignoreSkipHitlist	= false;
	protected String listCode;
	/**
	 * Holds the last next-step id that was handled. It starts at 10009, so callers see the
	 * return-to-search id if the state closes before any button is handled.
	 */
	protected int selectedButtonID		= 10009;

	protected abstract CompositeScreen getScreen();

	protected abstract String getScreenTitle();

	protected abstract boolean getOrdersList();
	protected abstract void processWizardAction();

	public int getError(){return error;}
	public String getErrorMessage(){return getSimpleData("MA");}
	public int getSelectedButtonID() {return selectedButtonID;};

	/*
	**	Constructors
	*/
	public OrdersListState(int action)
	{
		this(action, false);
	}

	public OrdersListState(int action, boolean ignoreSkipHitlist)	// where action refers to the action taken next.
	{
		this.action = action;
		this.ignoreSkipHitlist = ignoreSkipHitlist;
	}

	protected void startState()
	{
		clearData();

		// If getOrdersList returns false, the screen is never drawn and the state closes.
		if (getOrdersList())
		{
			setScreenTitle(getScreenTitle());
			addFolders();
			addButtons();
			addHelpers();
			drawScreen(getScreen(), true);

			// Selecting row 0 and replaying the row-selected action publishes the first order to CurrentAPI
			// before the user clicks a row.
			setSelectedIndex(listCode, 0);
			if (!isListEmpty(listCode))
				handleUserAction(new TableRowAction(4));

			// For example, a one-row list with ignoreSkipHitlist false simulates a press of 10003,
			// so processWizardAction runs on row 0 without user input.
			if (!ignoreSkipHitlist)
				if (getListSize(listCode) == 1) // skip the hitlist, and move straight to next step (based on action).
					handleUserAction(new NextStepActionObject(new NextStepButton(10003, "")));
		}
		else
			close();
	}

	/**
	 * Empty hook that runs after the buttons are added and before drawScreen.
	 */
	protected void addHelpers()
	{
	}

	/**
	 * Only the summary and orders tabs are added, and the screen opens on orders, where row
	 * selection and button 10003 act.
	 */
	protected void addFolders()
	{
		addFolder(SUMMARY_TAB, "$<summary:u>");
		addFolder(ORDERS_TAB, "$<orders:u>");

		setTopTab(ORDERS_TAB);
	}

	private void addButtons()
	{
		addWizardButtons();
		// Both 10015 and 10009 just close the state; callers tell them apart through
		// getSelectedButtonID.
		addNextStep(10015, "$<new_lookup_button>");
		addNextStep(10009, "$<return_to_search_button>");
	}

	protected void addWizardButtons()
	{
		// An empty list gets no 10003 button.
		if (!isListEmpty(listCode))
		{
			if(getParentState() instanceof OrderLookupGadget)
				action=0;
			
			// The label is chosen only when the first entry carries QA; otherwise no 10003 button
			// is added.
			if (isEntryDataPresent(getListEntry(listCode, 0), "QA"))
			{
				// For example, action 10 gives the duplicate label, while any value not listed,
				// such as 0, gives the display label.
				switch (action)	// button label depends on the order action
				{
					case 2:		addNextStep(10003, "$<modify_order_button>");					break;
					case 10:	addNextStep(10003, "$<duplicate_order_button>");				break;
					case 3:		addNextStep(10003, "$<recv_order_button>");					
								if (Clib.strEqual(getSimpleData("kk"), "0"))		// receiving disabled when kk is "0"
									setNextStepEditable(10003, false);
																											break;
					case 4:		addNextStep(10003, "$<order_ordrem_wfsf_balloon>");			break;
					case 5:		addNextStep(10003, "$<add_orderlines_button>");				break;
					default:	addNextStep(10003, "$<display_order_button>");					break;
				}
			}
		}
	}

	private void updateButtons()	
	{
		// For example, with action 2 on the summary tab, button 10003 becomes non-editable; it
		// becomes editable again on returning to orders.
		if (action != 3 || !Clib.strEqual(getSimpleData("kk"), "0"))		// keep receiving disabled when kk is "0"
			setNextStepEditable(10003, topTab==ORDERS_TAB);
	}

	public DataList getSelectedEntry() {return selectedEntry;}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				// The id is stored before the dispatch, so it is still readable after close() for
				// 10009 and 10015.
				switch (selectedButtonID = getNextStepActionId(actionObject))
				{
					case 10003:
					{
						selectedEntry = getSelected(listCode);
						selectedIndex = getSelectedIndex(listCode);
						// With no selected row, the state shows exception 6928, redraws and stays
						// open.
						if (selectedEntry == null)
						{
							displayExceptionMessage(6928);
							refreshScreen();
						}
						else
							processWizardAction();
						break;
					}
					case 10009:
					case 10015:
						close();
						break;
				}
				break;


			case ActionObject.ACTION_FOLDER:
				changeFolder(getFolderActionId(actionObject));
				updateButtons();
				// Returning to the orders tab reselects row 0 and republishes it to CurrentAPI.
				if (topTab == ORDERS_TAB)
				{
					setSelectedIndex(listCode, 0);
					if (!isListEmpty(listCode))				
						handleUserAction(new TableRowAction(4));
				}
				break;

			case ActionObject.ACTION_TABLE_ROW:

				switch (getTableRowActionId(actionObject))
				{
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						if (getTopTab()==ORDERS_TAB)
						{
							// This local shadows the field, so a single click never changes
							// selectedEntry; only button 10003 sets it.
							DataList selectedEntry = getSelected(listCode);
	
							if (selectedEntry != null) {
								CurrentAPI.updateCurrentOrder(getEntryData(selectedEntry, "QA"), 
															  getEntryData(selectedEntry, "AH"), 
															  getEntryData(selectedEntry, "QT"));
							}
						}
						break;
						
					// A double-clicked row on the orders tab behaves exactly like pressing button 10003.
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
						if (getTopTab()==ORDERS_TAB)
							handleUserAction(new NextStepActionObject(new NextStepButton(10003, "")));
						break;
				}
				break;
		}
	}
	
	/**
	 * Overridable hook; startState calls it before getOrdersList.
	 */
	protected void clearData()
	{
		deleteSimpleDataExcept((String) null);
	}

}
