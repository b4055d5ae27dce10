package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveItemHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * This state is the entry point when the user wants to remove hold on item. It
 * gets the item from the user. If the property is set, the user can use item
 * lookup helper. It displays the holds associated with the item. If user wants
 * to remove one or more holds, it refreshes the holds list afterwards.
 */
public class RemoveItemHoldState extends RemoveHoldState
{
	
	/**
	 * Helper id passed to addActionHelper and matched again in handleUserAction under the helper
	 * action type.
	 */
	public static final int ITEM_LOOKUP_HELPER = 0;
	
	/**
	 * Set only after an item is found and its holds list is fetched with a status of 0 or less;
	 * non-null values mean an item is loaded, which drives updateButtons and processScreen.
	 */
	private String currentItemId = null;
	private String currentCallNum = null;

	/**
	 * Created in startState; stays null until the state starts.
	 */
	protected NewItemImpl iNewItem = null;
	
	// Leave the correct information in the wizard when removing holds for
	// another item
	static final String[] keepItemDataCodes = { "NQ",
			"IQ", "IB" };
	
	
	/**
	 * Properties are read first so the slip and removal flags are set before any button can
	 * trigger a removal.
	 */
	protected void startState()
	{		
		iNewItem = new NewItemImpl(stack);
		
		getPropertyDefaults();
		
		//Add Item lookup helper to replace Item identification field if property set.
		addHelpers();
		addButtons();

		drawScreen(new RemoveItemHoldScreen(), true);

		focusSimpleDataField("NQ");
	}
	
	
	/*
	* Adds Helpers based on Properties. The item look-up helper is the only Helper currently.
	*/
	private void addHelpers()
	{

		if (Clib.strEqual(getProperty("PROP_HOLDREMVI_ITEMLOOKUP_H"),"Y"))
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
			
	}
		
	
	protected void addButtons()
	{

		addNextStep(10014, "$<get_item_information_button>");
		addNextStep(10003, "$<remove_holds_button>");
		addNextStep(10015, "$<remove_holds_for_another_item_button>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDismissButton(10009);

		updateButtons();
	}


	protected void updateButtons()
	{
		// An item counts as loaded when either the item ID or the call number was stored by
		// getItem.
		boolean itemInfoAvailable = (currentItemId != null) || (currentCallNum != null);
		boolean holdsExist = itemInfoAvailable && !isListEmpty("ld");

		// Get Item is editable only while no item is loaded. Remove Holds needs both a loaded item
		// and a non-empty "ld" list.
		setNextStepEditable(10014, !itemInfoAvailable);
		setNextStepEditable(10003, holdsExist);
		setNextStepEditable(10015, itemInfoAvailable);
		
		if (itemInfoAvailable)
		{
			setDefaultButton(10003);
		}
		else
		{
			setDefaultButton(10014);
		}
	}

	
	/**
	 * Clears old item and hold info from wizard
	 * @param		bUseExistingItem if true, keep the existing item wizard data
	 */
	private void clearItem(boolean bUseExistingItem)
	{
		// Clear old item info
		deleteSimpleDataExcept(keepItemDataCodes);

		// "LD" and "ld" are separate lists; both are dropped along with "LA" so no holds from the
		// previous item remain.
		removeList("LD");
		removeList("ld");
		removeList("LA");

		// Unless the existing item wizard data is kept, clear it as well
		if (!bUseExistingItem)
			deleteSimpleData(keepItemDataCodes);
		
		currentItemId = null;
		currentCallNum = null;
		
	}


	/* Methods with requirements for this state */

	/**
	 * Each workflow needs its own method to set up their property defaults for
	 * use in the subroutine.
	 */
	protected void getPropertyDefaults()
	{
		// Each flag is true only for an exact "Y", except propRemoveFromShelf below.
		propMakeNextHoldAvailable = Clib.strEqual(getProperty("PROP_HOLDREMVI_MAKE_NEXT_AVAIL_NS"), "Y");
		propPrintTransitSlip = Clib.strEqual(getProperty("PROP_HOLDREMVI_TRANSIT_PRT"), "Y");
		propPrintAvailableHoldSlip = Clib.strEqual(getProperty("PROP_HOLDREMVI_AVAILHOLD_PRT"), "Y");
		propPrintReshelvingSlip = Clib.strEqual(getProperty("PROP_HOLDREMVI_SHELVING_PRT"), "Y");
		propPrintHoldWrapperSlip = Clib.strEqual(getProperty("PROP_HOLDREMVI_HOLD_WRAPPER_PRT"), "Y");
		// Seeds the select-all checkbox from the remove-all default.
		setSimpleData("wr", getProperty("PROP_HOLDREMVI_REMVALL_D"));
		// True unless the property is exactly "N", so an unset property counts as enabled.
		propRemoveFromShelf = !Clib.strEqual(getProperty("PROP_HOLDREMVI_MAKE_UNAVAIL_NS"), "N");
		propDisplaySummary = Clib.strEqual(getProperty("PROP_HOLDREMVI_SUMMARY_NS"), "Y");
	}

	
	/**
	 * Refreshes the screen and updates the buttons.
	 */
	public void refreshScreen()
	{
		super.refreshScreen();
		updateButtons();			
	}
	
	
	/**
	 * Handles and verifies item identifier data from the user. Displays an
	 * error if no item id data is present. High level workflow: 1) clear old
	 * item info 2) perform zA request 3) if error, display error message
	 * 4) else get holds list (id request), save itemid and callnum, refresh
	 * screen
	 */		
	public void getItem()
	{
		// Stays 0 unless IE comes back, and 0 skips the holds lookup.
		int itemNumber = 0;

		// Clear old item and hold info but keep correct item info in wizard
		clearItem(true);

		// If both itemid and callnum is missing, generate an error
		if (missingRequiredSimpleData("NQ")
				&& (missingRequiredSimpleData("IQ")))
		{
			// Raised only when both NQ and IQ are missing; either one is enough to look up an
			// item.
			displayExceptionMessage(16016);
			refreshScreen();
		}
		else
		{
			// These display codes are set immediately before the zA request.
			setSimpleData("DG", "Y");
			setSimpleData("Dn", "N");
			setSimpleData("DF", "N");
			setSimpleData("DE", "N");
			setSimpleData("dq", "N");
			setSimpleData("DD", "N");
			setSimpleData("DP", "N");

			// Perform the zA request
			int httpErrorStatus = sendCommand("zA");

			// Process the response
			if (httpErrorStatus > 0)
			{
				displayExceptionMessage(httpErrorStatus);
			} else
			{
				// Item is verified if there is no error from the command above
				// Set the current item in the api
				if (!missingRequiredSimpleData("IE"))
				{
					// A value that parses to 0 or less still sets the API item but skips the holds
					// lookup below.
					itemNumber = Ulib.atoi(getSimpleData("IE"));
					iNewItem.setCurrentAPIItem();
				} else
				{
					displayExceptionMessage(16206);

					// Clear item info
					clearItem(false);
		
					refreshScreen();
				}
			}

			// Get the hold list if the item was found
			if ((itemNumber > 0) && (getHoldsList() <= 0))
				{
					// Status 56 (no holds) is above 0, so an item without holds is not recorded
					// and the buttons stay in the no-item layout.
					currentItemId = getSimpleData("NQ");
					currentCallNum = getSimpleData("IQ");
				}
			
			refreshScreen();
			
			if ((currentItemId != null) || (currentCallNum != null) )
				focusSimpleDataField("wr");
		}

	}


	/**
	 * Get available holds from id command If there is an HTTP error status then
	 * we display it otherwise we copy the hold records
	 * @return int (HTTPErrorStatus) response code for id command
	 */
	private int getHoldsList()
	{
		setSimpleData("UO", "");
		setSimpleData("Uk", "");

		removeList("LD");
		removeList("ld");

		// Call the id command
		int HTTPErrorStatus = sendCommand("id");

		// 56 means the item has no holds, which is not shown as an error
		if ((HTTPErrorStatus > 0)
				&& (HTTPErrorStatus != 56))
		{
			displayExceptionMessage(HTTPErrorStatus);
		} else
		{
			copyListOfHoldRecords();
		}
		
		// The raw status is returned; callers test for 56 to detect an empty holds list.
		return HTTPErrorStatus;
	}


	/**
	 * If the ItemLookUp helper returned with Y, we get the item.
	 */
	public void remapWindow()
	{
		
		// getItem runs only after returning from the lookup helper with "wh" set to "Y"; every
		// other return only updates the buttons.
		if (getReturnedFromState() instanceof LookupItemHelper)
		{
			if (Clib.strEqual(getSimpleData("wh"), "Y")) 
			{ 
				getItem();
			}
		}
		
		updateButtons();
		super.remapWindow();
	}


	/**
	 * Processes button actions on displayed screen
	 * @param action
	 *            ActionObject - user interface event object
	 */
	public void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
		case ActionObject.ACTION_WINDOW: // window action
			switch (getWindowActionId(action))
			{
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
				iNewItem.setCurrentAPIItem();

				refreshCurrent();
				break;
			}
			break;

		case ActionObject.ACTION_TABLE_ROW: // table row action
			switch (getTableRowActionId(action))
			{
			// The user is set from the selected "LD" entry only when "UO" is empty.
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				if (missingRequiredSimpleData("UO"))
				{
					DataList lineItem = getSelected("LD");
					NewUserImpl iNewUser = new NewUserImpl(stack);
					iNewUser.setCurrentAPIUserFromEntry(lineItem);
				}
				break;
			}
			break;

		case ActionObject.ACTION_SCREEN_BUTTON: // screen button
			switch (getScreenButtonActionId(action))
			{
			case 508:
				iNewItem.getCurrentAPICallNum();

				processScreen();
				break;
			}
			break;

		case ActionObject.ACTION_ACTION_HELPER: // helper

			switch (getHelperActionId(action))
			{
			case ITEM_LOOKUP_HELPER:
				startActionHelper( new LookupItemHelper(25, true));
				break;
			}
			
			break;

		case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
			switch (getNextStepActionId(action))
			{
			// Both buttons go through processScreen, which decides between looking up the item and
			// removing holds.
			case 10003:
			case 10014:
				fetchScreenData();
				processScreen();
				break;
				
			case 10015:
				// Passing false also drops NQ, IQ and IB, so the next item starts from empty
				// fields.
				clearItem( false );
				
				refreshScreen();
				break;
				
			case 10009 :
				close();
				break;
			}
			break;

		case ActionObject.ACTION_TRANSPARENT: // select all checkbox

			// Screen data is fetched first so "wr" holds the checkbox value the user just set.
			fetchScreenData();

			// Add a check mark to all lines in the hold listing
			if (Clib.strEqual(getSimpleData("wr"), "Y"))
				selectAll();
			else
				uncheckSelectedEntries();

			refreshScreen();
			break;

		}
	}

	
	private void processScreen()
	{
	
		// Look the item up again when an item ID is entered that differs from the stored one, or,
		// with no item ID, when the call number is missing or differs. For example, stored ID "A"
		// with "A" still on screen falls through to removal.
		if ((missingRequiredSimpleData("NQ") 
				|| (!Clib.strEqual(currentItemId, getSimpleData("NQ"))))
			&&	(!missingRequiredSimpleData("NQ")
				|| (missingRequiredSimpleData("IQ"))
				|| (!Clib.strEqual(currentCallNum, getSimpleData("IQ")))))
		{
			getItem();
			return;
		}
		
		// Holds are reloaded only when the removal returns more than 0.
		if (removeSelectedHoldRecords() > 0) 
		{ 
			// Reload the holds list after removal
			
			int HTTPErrorStatus = getHoldsList();
			
			// We update the item in API to display the current circ status
			iNewItem.setCurrentAPIItem();	

			refreshScreen();
			
			// 56 after the reload means no holds remain, so focus returns to the item ID for the
			// next item.
			if (HTTPErrorStatus == 56)
			{
				focusSimpleDataField( "NQ" );
			}
		}
	}
	
}
