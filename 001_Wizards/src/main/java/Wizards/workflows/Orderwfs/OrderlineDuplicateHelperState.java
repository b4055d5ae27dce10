package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;

import Wizards.shared.AcqSessionState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

/**
 * This state is used to duplicate one orderline into the specified order.
 */
public class OrderlineDuplicateHelperState extends OrderDuplicateState
{
	/**
	 * Set only by Cancel pressed before an orderline was created.
	 */
	private boolean bClosed = false;
	protected String currentOrderId = null;
	protected String currentOrderFiscalCycle = null;
	protected String currentVendorId = null;
	private boolean orderlineCreated = false;
	static final String[] orderDataCodes = {"QT", "QA", "AH"};
	
	/**
	 * Creates an OrderlineDuplicateHelperState.
	 */
	public OrderlineDuplicateHelperState()
	{
		super();
	}
	
	/**
	 * Creates an OrderlineDuplicateHelperState with the given library id, current 
	 * order type and the selected orderline id.
	 * @param nLibraryId		the library id
	 * @param nOrderType	the current order type
	 * @param htSelectedlineData	the selected orderline id used to retrieve field information
	 * to be copied to the new orderline
	 */
	public OrderlineDuplicateHelperState(int nLibraryId, int nOrderType, HashMap htSelectedlineData)
	{
		super(nLibraryId, nOrderType, htSelectedlineData);
	}

	/**
	 * Gets status on pressing of Cancel button from the OrderModify screen.
	 * @return 	true if user clicked Cancel before an orderline was created; false otherwise
	 */
	public boolean isClosed()
	{
		return bClosed;
	}

	protected void startState() 
	{
		// Order id, fiscal cycle and vendor are captured before all simple data is deleted.
		// Duplicating writes them back later.
		currentOrderId = getSimpleData("QA");
		currentOrderFiscalCycle = getSimpleData("AH");
		currentVendorId = getSimpleData("VA");
		
		deleteSimpleDataExcept((String)null);
		
		setScreenTitle("$<item_lookup>");
		addFolders();
		addButtons();
		addHelper(20,
					(String)properties.get("RECALCULATE_QUANTITY"),
					"calculator",
					"$<recalculate_funding_orderline_quantities>");

    	orderScreen = new OrderModifyScreen(10, orderType, false);
		drawScreen(orderScreen, true);
		showPanel();
	}
	
	/** Displays the search panel */
	protected void showPanel()
	{
		SearchPreferences searchPreferences = new SearchPreferences(getProperty("PROP_ORDERDUPLICATE_LKUP_RBD"),
										getProperty("PROP_ORDERDUPLICATE_LKUP_TYPE_D"),
										getProperty("PROP_ORDERDUPLICATE_LKUP_LIB_D"));

		ButtonInfo searchButtons = new ButtonInfo("$<duplicate_ordlin>",
												  "$<duplicate_ordlin>",
												  "$<duplicate_order_mnm>");

		// The order cycle field is shown only when the library type is 2.
		boolean showOrderCycle = (AcqSessionState.getLibraryType(getAssociatedWizard()) == 2); 

		searchPanel = new OrderSearchPanel(searchPreferences, searchButtons, showOrderCycle);

        if (searchPanel != null)
		{
			((OrderSearchPanel)searchPanel).addListeners();
			activate(searchPanel);
		}						  
	}
	
	/** Adds headline tabs used on the screen. */
	protected void addFolders()
	{
		addFolder(9, "$<title_info:u>");
		addFolder(3, "$<ordlin:u>");
		addFolder(7, "$<segments:u>");
		setTopTab(3);
	}

	/** Adds buttons used on the screen. */
	protected void addButtons()
	{
		addNextStep(14, "$<duplicate_orderline_button>");
		// The duplicate button starts out not editable.
		setNextStepEditable(14, false);
		addNextStep(10003, "$<save_your_changes_button>");
    	setDefaultButton(10003);
	    addNextStep(10008, "$<nsbutton_cancel:u>");
	}

	/**
	 * Starts the Order Manager type-specific orderline display for a specified orderline entry.
	 * @param entry		the desired orderline entry
	 * @return		always false; the selected orderline is handled when the child state returns
	 */
	protected boolean getRecord(DataList entry) 
	{
		// wb marks the entry. remapWindow duplicates only if wb still reads "ORDERLINE" when the
		// child returns.
		setEntryData(entry, "wa", "ORDER");
		setEntryData(entry, "wb", "ORDERLINE");
		startChildState(new OrderDisplayCycleSpecificHelperState(entry, 0, 10));
		return false;
	}

	/**
	 * Gets the screen title associated with this state.
	 * @return 		the screen task title
	 */
	protected String getScreenTitle()
	{
		return ("$<duplicate_ordlin>");
	}

	/**
	 * Called in response to user request triggered by a user action such as a 
	 * button selection.
	 * @param oResponse		a structure encapsulating information from the user
	 */
	protected void handleUserAction(ActionObject oResponse)
	{
		switch(getActionType(oResponse))
		{
			// next step button pressed
	        case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(oResponse))
				{
					// save
					case 10003:
						fetchScreenData();
						if (saveData())
						{
							close();
						}
						return;

					// cancel
					case 10008:
						// Cancel after an orderline was created closes the state but leaves
						// isClosed false.
						if (!orderlineCreated)
						{
							bClosed = true;
						}
						close();
						return;
						
					default:
						super.handleUserAction(oResponse);
						return;
				}

			default:
				super.handleUserAction(oResponse);
				return;
		}
		
	}

	/** Removes unnecessary lists and simple data from the screen */
	private void setupForDuplicate()
	{
		// Lists from the prior record are dropped, and QL and AS take the captured order id and
		// fiscal cycle before the source entry is copied in.
		removeList("LL");
		removeList("LC");
		removeList("Ly");
		removeList("Ls");
		setSimpleData("dt", "N");
		setSimpleData("QL", currentOrderId);
		setSimpleData("AS", currentOrderFiscalCycle);
	}

	/**
	 * Duplicates the orderline for the given order record id using the specified orderlineEntry data.
	 * @param orderlineEntry	the orderline entry used to select orderline data that gets copied to a new orderline
	 * @return				true if the orderline gets duplicated successfully; otherwise false
	 */
	protected boolean duplicateOrderline(DataList orderlineEntry)
	{		
		boolean success = false;
		
		setupForDuplicate();

		copyFromEntry(orderlineEntry, "_ALL");

		// Two steps. kI must return 0 with response code KR before the vendor is restored and kR
		// is sent. If kI fails, the state closes. If kR fails, the state stays open and the screen
		// is refreshed.
		int nRet = sendCommand("kI");
		
		if (nRet == 0 && Clib.strEqual(getCurrentResponseCode(), "KR"))
		{
			setSimpleData("VA", currentVendorId);
			
			nRet = sendCommand("kR");
			if (nRet == 0)
			{
				success = true;
			}
			else
			{
				displayExceptionMessage(nRet);
				refreshScreen();
			}
		}
		else
		{
			displayExceptionMessage(nRet);
			close();
		}
		return success;
	}
	
	/** Activated when a child state closes and control returns to this state; 
	 * call OrderlineDuplicateHelperState.duplicateOrderline on the returned orderline data.
	 */
	public void remapWindow()
	{
		boolean bShowRecord = false;
		StateObject oChild = getReturnedFromState();
		if(oChild instanceof OrderDisplayCycleSpecificHelperState)
		{
			DataList orderlineEntry = ((OrderDisplayCycleSpecificHelperState) oChild).getSelectedOrderline();
			if (orderlineEntry != null && Clib.strEqual(getEntryData(orderlineEntry, "wb"), "ORDERLINE"))
			{
				// orderlineCreated is set only after both commands succeed.
				if (duplicateOrderline(orderlineEntry))
				{
					orderlineCreated = true;
					
					// If segments were not created then create segments
					if (getSegmentsTree() == null)
					{
						// Segments are built only when no tree exists yet, with y0 taken from the
						// funding-quantity property.
						createSegmentTree(true);
						// sum the fund quantities
						setSimpleData("y0", getProperty("PROP_ACQSESSION_SUM_FUNDING_QUANTITIES"));
					}

					// Recreate correct entry window
					orderScreen.setCreateType(orderType);
					bShowRecord = true;
					bPanel = false;
				}
			}
		}
			
		// The base remap runs first. showRecord follows only after a successful duplicate, which
		// also cleared bPanel.
		super.remapWindow();

		if( !bPanel && bShowRecord)
		{
			showRecord();
		}
		
	}
}
