package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.LookupShippingPackageScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * The LookupShippingPackageHelperState class is the main state for the Lookup
 * Shipping Package helper.
 */
public class LookupShippingPackageHelperState extends StateObject
{

	static private final char TRUNCATE_SYMBOL = '$';

	//~ Variables
	public static final int LOOKUP_USER_HELPER = 1;
	public static final int LOOKUPITEM_HELPER  = 2;
	private INewUser iGetUser = null;
	String savedTrack = null;
	String savedDate = null;
	String savedUserID = null;
	String savedStatus = null;
	String savedCallNum = null;
	String savedItemID = null;

	//~ Methods

	/**
	 * Called when the wizard is started.
	 */
	protected void startState()
	{
		// Save must run before the clear, or the saved copies would hold the cleared values.
		// Cancel restores them later. IQ and NQ are saved here but not cleared.
		saveVariables();
		clearVariables();
		getPropertyDefaults();
		setScreenTitle("$<lookup_shipping_package:uc>");
		addLookupHelpers();
		addButtons();

		// draw the first screen
		drawScreen(new LookupShippingPackageScreen(), true);

		// set the position of the cursor
		focusSimpleDataField("J1");
	}

	/**
	 * Add the optional lookup helpers depending on the user preferences.
	 */
	private void addLookupHelpers()
	{
		if (Clib.strEqual(getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPUSER_H"), "Y"))
		{
			addActionHelper(LOOKUP_USER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		}

		if (Clib.strEqual(getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LOOKUPITEM_H"), "Y"))
		{
			addActionHelper(LOOKUPITEM_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}
	}

	/**
	 * Add next step buttons.
	 */
	private void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		// OK stays disabled until a hit list is shown. processHitList enables it, and
		// handleSearchError disables it again.
		setNextStepEditable(10003, false);
		addNextStep(10008, "$<nsbutton_cancel:u>");

		setDismissButton(10008);
		setDefaultScreenButton(50);
	}

	/**
	 * Retrieve the property defaults for the screen fields and store the information in
	 * simple data fields.
	 */
	private void getPropertyDefaults()
	{
		setSimpleData("wa", getProperty("PROP_SR_USERLOOKUP_RBD"));
		setSimpleData("UM", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
		setSimpleData("k0", getProperty("PROP_SR_USERLOOKUP_SEARCHTYPE_RBD"));
		setSimpleData("cP", getProperty("PROP_SORTBY"));
	}

	/**
	 * Clear the variables.
	 */
	private void clearVariables()
	{
		clearSimpleData("J1");
		clearSimpleData("J2");
		clearSimpleData("J4");
		clearSimpleData("UO");
		removeList("ls");
	}

	/**
	 * Save the variables.
	 */
	private void saveVariables()
	{
		savedTrack = getSimpleData("J1");
		savedStatus = getSimpleData("J2");
		savedDate = getSimpleData("J4");
		savedUserID = getSimpleData("UO");
		savedCallNum = getSimpleData("IQ");
		savedItemID = getSimpleData("NQ");
		if (getList("LB") != null)
		{
			copyList("LB", "Lt");
		}
	}

	/**
	 * Restore the variables.
	 */
	private void restoreVariables()
	{
		setSimpleData("J1", savedTrack);
		setSimpleData("J2", savedStatus);
		setSimpleData("J4", savedDate);
		setSimpleData("UO", savedUserID);
		setSimpleData("IQ", savedCallNum);
		setSimpleData("NQ", savedItemID);
		if (getList("Lt") != null)
		{
			copyList("Lt", "LB");
		}
	}

	/**
	 * Add a truncation symbol to the simple data string.
	 *
	 * @param     fieldName   Name of the simple data field containing the string to be
	 *                        truncated.
	 */
	private void addTruncatedSearchCriteria(String fieldName)
	{
		String criteria = getSimpleData(fieldName);

		// Appends the symbol only when it is not already last, so repeated searches never stack
		// it: "123" becomes "123$", and "123$" stays as it is. Empty input is left alone.
		if (!Clib.strIsEmpty(criteria) && criteria.charAt(criteria.length() - 1) != TRUNCATE_SYMBOL)
		{
			setSimpleData(fieldName, criteria + TRUNCATE_SYMBOL);
		}
	}

	/**
	 * Remove the truncation symbol from the simple data string.
	 *
	 * @param     fieldName   Name of the simple data field containing the string to have
	 *                        the truncation symbol removed.
	 */
	private void removeTruncatedSearchCriteria(String fieldName)
	{
		String term = getSimpleData(fieldName);

		// Strips only one trailing symbol: "123$" becomes "123", and "12$$" becomes "12$".
		if (!Clib.strIsEmpty(term) && term.charAt(term.length() - 1) == TRUNCATE_SYMBOL)
		{
			setSimpleData(fieldName, term.substring(0, term.length() - 1));
		}
	}

	/**
	 * Process the hit list.
	 */
	private void processHitList()
	{
		// Takes back the symbol added before the search, so the field shows the value as typed.
		removeTruncatedSearchCriteria("J1");
		setNextStepEditable(10003, true);
		setDefaultButton(10003);
		refreshScreen();
		// Selects the first row after the refresh so that OK has a selection to act on.
		setSelectedIndex("ls", 0);
	}

	/**
	 * Process the search results by either closing the helper (if no hit list was
	 * returned) or showing the hit list screen.
	 */
	private void processSearchResults()
	{
		// The list is removed before each search, so zero rows here means this search returned
		// none. The helper then sends "zh" and closes without showing a list.
		if (getListSize("ls") == 0)
		{
			sendCommand("zh");
			close();
		}
		else
		{
			processHitList();
		}
	}

	/**
	 * Assemble and return the tracking numbers to be searched for as a comma-separated
	 * list.
	 */
	private String getTrackingNumbers()
	{
		String trackingNumbers = "";
		int history_size = getListSize("ls");
		if (history_size > 0)
		{
			for (int row = 0; row < history_size; ++row)
			{
				DataList rowEntry = getListEntry("ls", row);
				if (row > 0)
				{
					trackingNumbers += ",";
				}
				trackingNumbers += getEntryData(rowEntry, "J1");
			}
		}
		else
		{
			trackingNumbers = getSimpleData("J1");
		}

		return trackingNumbers;
	}

	/**
	 * Handle any errors returned by the search command.
	 */
	private void handleSearchError(int lastCommandCode)
	{
		clearVariables();
		fetchScreenData();
		if (!missingRequiredSimpleData("MA"))
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
		{
			displayExceptionMessage(lastCommandCode);
		}
		setNextStepEditable(10003, false);
		setDefaultButton(10003);
		// Cleared a second time after fetchScreenData, so values fetched during error handling do
		// not remain.
		clearVariables();
		refreshScreen();
		focusSimpleDataField("J1");
		setDefaultScreenButton(50);
	}

	/**
	 * Perform a search based on the data in the indicated field.
	 *
	 * @param     searchKey   Tracking Number (J1), Deferred Date (J4),
	 *                        Recipient User ID (UO), Item ID (NQ)
	 */
	private void performSearch(String searchKey)
	{

		removeList("ls");
		refreshScreen();
		// Clears every other search field so that only the value for searchKey remains when the
		// command is sent. IQ is not cleared here.
		if (!"J4".equals(searchKey))
		{
			clearSimpleData("J4");
		}

		if (!"J1".equals(searchKey))
		{
			clearSimpleData("J1");
		}

		if (!"UO".equals(searchKey))
		{
			clearSimpleData("UO");
		}

		if (!"NQ".equals(searchKey))
		{
			clearSimpleData("NQ");
		}

		int command_code = 0;

		// An empty search field never sends the command. It goes straight to the error handler
		// with code 21172.
		if (missingRequiredSimpleData(searchKey))
		{
			command_code = 21172;
		}
		else
		{
			// Only the J1 search gets the truncation symbol.
			if ("J1".equals(searchKey))
			{
				addTruncatedSearchCriteria("J1");
			}
			command_code = sendCommand("DW");
		}

		if (command_code == 0)
		{
			processSearchResults();
		}
		else
		{
			handleSearchError(command_code);
		}
	}

	/**
	 * Perform a detailed lookup of the indicated shipping package.
	 *
	 * @param     trackingNumber         A String containing the tracking number of the shipping
	 *                                   package to look up.
	 * @return    the error code of the last command sent
	 */
	private int doSingleShippingPackageSearch(String trackingNumber)
	{

		removeList("ls");
		setSimpleData("J1", trackingNumber);
		int result = sendCommand("DW");
		if (result == 0)
		{
			// "zh" is sent only after a successful search, so the first nonzero code is returned.
			result = sendCommand("zh");
		}
		return result;
	}

	/**
	 * Handle the combination of Table Row | Double Click and Next Step | OK.
	 */
	private void handleSelectedShippingPackage()
	{
		DataList selectedPackage = getSelected("ls");
		if (selectedPackage == null)
		{
			// Code 16311 is shown when no row is selected.
			displayExceptionMessage(16311);
			// no entry selected
		}
		else
		{
			// lookup the selected entry to close the hit list
			int result = doSingleShippingPackageSearch(getEntryData(selectedPackage, "J1"));
			if (result != 0)
			{
				if (!missingRequiredSimpleData("MA"))
				{
					displayErrorMessage(getSimpleData("MA"));
				}
				else
				{
					displayExceptionMessage(result);
				}
			}
			else
			{
				// close the current state object
				close();
			}
		}
	}

	/**
	 * Called whenever a user interaction is generated.
	 *
	 * @param actionObject contains information about the user's action.
	 */
	public void handleUserAction(ActionObject actionObject)
	{

		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(actionObject))
				{
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
					{
						handleSelectedShippingPackage();
						break;
					}
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch (getScreenButtonActionId(actionObject))
				{
					case 50:
					{
						fetchScreenData();
						// J4 is searched only when J1 is empty and J4 is not. In every other case
						// J1 is searched, and an empty J1 then reports 21172.
						if (missingRequiredSimpleData("J1") && !missingRequiredSimpleData("J4"))
						{
							performSearch("J4");
						}
						else
						{
							performSearch("J1");
						}
						break;
					}
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
					case 10003:
					{
						// perform detailed lookup on the selected entry and close the
						// hit list window
						handleSelectedShippingPackage();
						break;
					}
					case 10008:
					{
						// Clears the fields, then puts back the values saved at start.
						clearVariables();
						restoreVariables();
						close();
						break;
					}
				}
				break;
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(actionObject))
				{
					case 1:
						// Look Up User helper
						clearSimpleData("UO");
						// Created on first use and reused on later opens of the helper.
						if (iGetUser == null)
						{
							iGetUser = new NewUserImpl(stack);
						}
						startChildDialog(new LookupUserHelperState(-1, iGetUser), false);
						// UO was cleared before the dialog, so any value now came from the child.
						// Searches only if it set one.
						if (!missingRequiredSimpleData("UO"))
						{
							performSearch("UO");
						}
						break;
					case 2:
						// Look Up Item helper
						clearSimpleData("IQ");
						clearSimpleData("NQ");
						startChildDialog(new LookupItemHelper(-1), false);
						// A value in either IQ or NQ triggers the search, which always uses the NQ
						// key.
						if (!missingRequiredSimpleData("IQ") || !missingRequiredSimpleData("NQ"))
						{
							performSearch("NQ");
						}
						break;
				}
				break;
		}
	}
}
