package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.ErrorListScreen;
import Screens.workflows.Selectionwfs.SelectionlistCompositeScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;
import java.util.List;

/**
 * Selectionlist serves as a basic state object for all subclasses.
 */
public abstract class SelectionlistStateObject extends StateObject
{
	/**
	 * These are next-step and child-return ids. They must stay distinct from each other and from
	 * 10005, 10008 and 10009, which are handled in the same switches.
	 */
	protected static final int WIZARD_ACTION = 1;
	protected static final int SKIP_LOOKUP = 2;
	protected static final int DETAILED_DISPLAY = 3;
	protected static final int NEXT_STEP_NEW_SEARCH = 4;
	protected static final int NEXT_STEP_RETURN_TO_LIST = 5;
	protected static final int NEXT_STEP_ORDER_LINE = 6;
	protected static final int NEXT_STEP_FINISH = 7;
	protected static final int NEXT_STEP_RECEIVE_ORDERLINE = 8;
	protected static final int NEXT_STEP_ADD_UPDATE_ITEM = 9;
	protected static final int NEXT_STEP_ACTION_CONTINUE = 10;
	protected static final int NEXT_STEP_ACTION_CONFIRM = 11;
	protected static final int NEXT_STEP_DELETE = 12;
	protected static final int NEXT_STEP_ACTION_EXTINFO = 13;
	protected static final int NEXT_STEP_ACTION_DUPLICATE = 14;
	protected static final int NEXT_STEP_INVOICEORDERLINE = 15;
	protected static final int NEXT_STEP_MODIFY = 16;
	
	/**
	 * List of selected listline IDs.
	 */
	protected List selectedItemIds;
	
	/**
	 * Operates as if a panel.
	 */
	protected boolean bPanel = true;
	
	/**
	 * The user selectionlist index into list "l1."
	 */
	protected int hitlistIndex = -1;
	
	/**
	 * The user selection inside the user list. This is an index into list "l0."
	 */
	protected int selectedIndex = -1;
	
	/**
	 * The action this workflow performs.
	 */
	protected int action = 0;

	/**
	 * Whether or not the selectionlist header information has been initialized.
	 */
	protected boolean displayHeader = false;

	/**
	 * Whether or not a selectionlist has been found.
	 */
	protected boolean foundSelectionlist = false;

	/**
	 * Whether or not a selectionlist is being displayed.
	 */
	protected boolean displayingSelectionlist = false;

	/**
	 * The properties to enable/disable functionality.
	 */
	protected HashMap properties;

	/**
	 * This is null until startState runs, and onSearch, onCurrent, setupForDisplay and the other
	 * handlers dereference it.
	 */
	protected SelectionlistCompositeScreen currentScreen = null;

	/**
	 * The listline number being processed.
	 */
	private String listlineNumber = "";
	
	/**
	 * Lists to remove.
	 * l0 - hit list in list screen.
	 * Ly - list of selectionlists from the v3 search.
	 * LC - current list cut/copy/pasted.
	 * l3 - Cut listlines.
	 * l2 - The list of paypoint.
	 * LT - Decisions list.
	 */
	public static final String []listsToRemove = { "l0", "Ly", "LC", "l3", "l2", "LT" };
	
	/**
	 * Data fields to retain if the screen is redrawn.
	 * A1 - Selectionlist ID.
	 * A0 - Selectionlist name.
	 * IQ - item ID.
	 * IS - item key.
	 * NQ - title control key.
	 * IB - bibliographic vendor code.
	 */
	private static String [] retainDataCodes = { "A1", "A0", "IQ", "IS", "NQ", "IB" };

	/**
	 * Data fields to retain when doing a new search.
	 * w2 - selectionlist status.
	 * wa - index selected.
	 * wc - search type.
	 * wd - search term.
	 * we - acquisition selectionlist master cycle D.
	 * QT - acquisition selectionlist master delivery library D.
	 */
	public static final String [] searchDataCodes = { "w2", "wa", "wc", "wd", "we", "QT" };

	/**
	 * Data fields describing a listline.
	 * E4 - article treatment.
	 * VZ - price guarantee date.
	 * QA - line number.
	 * SA - line suffix number.
	 * R1 - a list of the selectors assigned to selectionlist.
	 * B6 - list line status.
	 * C2 - material type D.
	 * C7 - vendor code.
	 * C9 - vendor D.
	 * E0 - expected price.
	 * E1 - itemized expected price.
	 * B8 - shipping/handling charge rating.
	 * B9 - profit rating.
	 * E3 - temporary vendor code and contact information.
	 * B7 - reccurring order ID.
	 * C3 - author.
	 * C5 - record type.
	 * C4 - actual publication year.
	 * F0 - misc order information.
	 * C6 - publisher name.
	 * E5 - expected total price.
	 * I4 - search codes for missing data.
	 * NQ - search codes for title.
	 * IA - funds to encumber.
	 * IB - currency code.
	 */
	protected static String [] listlineDataCodes = { "E4", "VZ", "QA", "SA", "R1", "B6", "C2", "C7", 
		"C9", "E0", "E1", "B8", "B9", "E3", "B7", "C3", "C5", "C4", "F0", "C6", "E5", "I4", "NQ", 
		"IA", "IB" };

	/**
	 * Data fields describing a decision.
	 * F3 - count of copies ordered.
	 * F6 - budget code.
	 * F7 - vendor code.
	 * F8 - material type D.
	 * F9 - shipping/handling expected price.
	 * F4 - funds to encumber.
	 * F5 - itemized expected price.
	 */
	static final String [] decisionDataCodes = { "F3", "F6", "F7", "F8", "F9", "F4", "F5" };

	/**
	 * Data segment fields returned with the balance information.
	 * ND - fund ID.
	 * AC - account code.
	 * R0 - account fund distribution.
	 * G3 - fund limit D.
	 * G7 - accpm_commit D.
	 * G9 - accpm_accrued D.
	 * G8 - accpm_encumb D.
	 * G6 - accpm_pcd D.
	 * G4 - PM_ACCT D.
	 * G5 - PM_ALLOC D.
	 * sc - account value D.
	 */
	static final String [] segmentDataCodes = { "ND", "AC", "R0", "G3", "G7", "G9", "G8", "G6", "G4", "G5", "sc" };
	
	
	/**
	 * Creates a SelectionlistStateObject with the specified action.
	 * @param	action	The specified action.
	 */
	public SelectionlistStateObject(int action)
	{
		this(action, null);
	}


	/**
	 * Creates a SelectionlistStateObject with the specified action and properties.
	 * @param	action	The specified action.
	 * @param	properties	HashMap to pass in properties to global to the resource file
	 */
	public SelectionlistStateObject(int action, HashMap properties)
	{
		this.action = action;
		this.properties = properties;
	}


	/**
	 * Builds the initial tools list for the composite screen.
	 * @return	The initial tools list.
	 */
	protected abstract Integer [] initializeToolsList();


	/**
	 * Modify screen title.
	 */
	protected abstract void updateScreenTitle();
	
	
	/**
	 * Sets up and draws the lookup screen.
	 */
	protected void startState()
	{
		// clear selectionlist dataspace.
		clearDataSpace(false);

		// no printing for lookup screen
		disablePrinting();

		addButtons();
		// Buttons must exist before their editable state and default button are set.
		setEditableButtons();

		updateScreenTitle();
		
		// set lookup defaults.
		setLookupDefaults();

		// Clear the current selectionlist if its status does not fit the action
		clearCurrentSelectionlist();
		
		// Initialize toolsList
		Integer [] initialToolsList = initializeToolsList();

		currentScreen = new SelectionlistCompositeScreen(action, initialToolsList);

		drawScreen(currentScreen, true);
		focusSimpleDataField("wd");
	}

	private void clearCurrentSelectionlist()
	{
		boolean removeCurrent = false;
		// Only NEXT_STEP_FINISH (ACTIVE) and NEXT_STEP_ORDER_LINE (READY) check the status. Every
		// other action keeps the current list.
		CurrentAPI.Selectionlist list = CurrentAPI.getCurrentSelectionlist();
		if (list != null)
		{
			// Clear it if it doesn't have the status expected by the action.
			if (action == NEXT_STEP_FINISH
					&& !Clib.strEqual(list.getStatus(), "ACTIVE")) 
				removeCurrent = true;
			else if (action == NEXT_STEP_ORDER_LINE
					&& !Clib.strEqual(list.getStatus(), "READY")) 
				removeCurrent = true;
		}

		if (removeCurrent)
			CurrentAPI.updateCurrentSelectionlist(null, null);
	}
	

	/**
	 * Checks whether the header information is displayed.
	 * @return	TRUE if the header information is displayed. 
	 * FALSE if it is not.
	 */
	public boolean displayHeader()
	{
		return displayHeader;
	}

	
	/**
	 * Retrieves the current listline number being processed.
	 * @return	Current listline number.
	 */
	protected String getListlineNumber()
	{
		return listlineNumber;
	}
	
	
	/**
	 * Retrieves and returns the native currency.
	 * @return	The currency code of the native currency.
	 */
	protected String getNativeCurrency()
	{
		String nativeCurrency = null;

		// retrieve the native currency
		setSimpleData("WQ", "CURR");
		// Returns null whenever "gp" fails. WP is deleted so no leftover value goes with the
		// request.
		deleteSimpleData("WP");

		setSimpleData("Wn", "NATIVE");
		setSimpleData("ui", "Y");

		int error = sendCommand("gp");

		if (error == 0)
		{
			nativeCurrency = getSimpleData("uc");
		}

		return nativeCurrency;
	}

	
	/**
	 * Sets the default search type defined in the right properties to field "wc".
	 * @param propertyName	The name of the right property.
	 */
	protected void setDefaultSearchType(String propertyName)
	{
		setSimpleData("wc", getProperty(propertyName));
		// If the property is missing, "Search" is used.
		if (missingRequiredSimpleData("wc"))
			setSimpleData("wc", "Search");
	}
	

	/**
	 * Sets the default index search defined in the right properties to 
	 * data field "wa".
	 * @param propertyName	The name of the right property.
	 */
	protected void setDefaultIndex(String propertyName)
	{
		setSimpleData("wa", getProperty(propertyName));
		// If the property is missing, the selection list ID index is used.
		if (missingRequiredSimpleData("wa"))	
			setSimpleData("wa", "$<selectlist_id:u>");
	}
	

	/**
	 * Sets the rotating select button defaults to default settings.
	 */
	protected void setLookupDefaults()
	{
		// Default the MCD (master cycle)
		if (missingRequiredSimpleData("we"))
			setSimpleData("we", getProperty("PROP_ACQSESSION_CYCLE_D"));

		// Default the master library (MLB)
		if (missingRequiredSimpleData("QT"))
			setSimpleData("QT", getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
	}

	
	/**
	 * Update any helpers that may be on the screen. 
	 */
	protected void updateHelpers()
	{
	}

	/**
	 * Formats the screen's title.
	 * @param title
	 * @return	The new title.
	 */
	protected String formatScreenTitle(String title)
	{
		StringBuffer newTitle = new StringBuffer(title);
		newTitle.append("  ");
		newTitle.append(getSimpleData("A1"));

		// Add the listline status unless it is "ALL".
		if (missingRequiredSimpleData("G0") || Clib.strEqual(getSimpleData("B6"), "NEW"))
		{
			if (!Clib.strEqual(getSimpleData("B6"), "ALL"))
			{	
				newTitle.append("/");
				newTitle.append(getSimpleData("B6"));
			}
		}
		newTitle.append("; ");
		newTitle.append(getSimpleData("A0"));

		// Dislpay MLB
		newTitle.append("; ");
		newTitle.append(getSimpleData("QT"));

		return newTitle.toString();
	}
	
	
	/**
	 * Clears dataspace of selection list information.
	 * @param retainData	Whether to retain the selection list ID, name and item data.
	 */
	protected void clearDataSpace(boolean retainData)
	{
		// With retainData, only retainDataCodes survive. Otherwise all simple data is removed.
		selectedIndex = -1;
		displayHeader = false;

		// Remove the hit list list.
		removeList("l1");
		
		// Remove listline information.
		removeList(listsToRemove);

		// clear previously loaded selectionlist information.
		if (retainData)
			deleteSimpleDataExcept(retainDataCodes);
		else // clear all simple data.
			deleteSimpleDataExcept((String) null);

		listlineNumber = "";
	}

	
	/**
	 * Clears dataspace of information related to the selection list. This excludes
	 * search data.
	 */
	protected void clearSelectionlistData()
	{
		removeList(listsToRemove);
		deleteSimpleData(listlineDataCodes);
		deleteSimpleData(decisionDataCodes);
	}

	
	/**
	 * Check whether screen needs modify info.
	 * @return	True for following actions:
	 * <ol>
	 * <li>WIZARD_ACTION
	 * <li>NEXT_STEP_NEW_SEARCH
	 * <li>NEXT_STEP_RETURN_TO_LIST
	 * <li>NEXT_STEP_ORDER_LINE
	 * <li>NEXT_STEP_RECEIVE_ORDERLINE
	 * </ol>
	 */
	protected boolean needModifyInfo()
	{
		return (action == WIZARD_ACTION 
				|| action == NEXT_STEP_NEW_SEARCH
				|| action == NEXT_STEP_RETURN_TO_LIST
				|| action == NEXT_STEP_ORDER_LINE
				|| action == NEXT_STEP_RECEIVE_ORDERLINE);
	}
	

	/**
	 * Retrieves the selectionlist information with the Client-Server command "yi",
	 * and the edit information if the action needs it.
	 * @return	True if selection list information was retrieved. 
	 * False if otherwise.
	 */
	protected boolean getSelectionlistInfo(DataList selectionlistInfo)
	{
		boolean info = false;

		removeList(listsToRemove);
		// With a null entry, A1, QT and A8 already in the dataspace are used as they stand. B6 is
		// always reset to "ALL".
		if (selectionlistInfo != null)
		{
			copyFromEntry(selectionlistInfo, "A1");
			copyFromEntry(selectionlistInfo, "QT");
			copyFromEntry(selectionlistInfo, "A8");
		}
		
		setSimpleData("B6", "ALL");
		int error = sendCommand("yi");

		if (error == 0)
		{
			info = true;
		}
		else if (error == 17620)
		{
			// Error 17620 gets exactly one retry of "yi", with listline status "NO". Any other
			// error, or a failing retry, is reported and the method returns false without asking
			// for edit info.
			setSimpleData("B6", "NO");
			error = sendCommand("yi");
			if (error == 0)
				info = true;
			else
				handleStandardError(error);
		}
		else
			handleStandardError(error);

		// Retrieve listline information.
		if (info && needModifyInfo())
			info = getSelectionlistEditInfo();
		
		return info;
	}
	
	
	/**
	 * Retrieve the selectionlist information for editing with the Client-Server
	 * command "yc".
	 * @return	True if the selectionlist information was successfully retrieved, 
	 * false if it was not.
	 */
	private boolean getSelectionlistEditInfo()
	{
		boolean success = true;

		// retrieve listlines
		String selectionlistStatus = getSimpleData("B6");		
		setSimpleData("B6", "NO");
		int error = sendCommand("yc");
		if (error == 0)
		{
			setSimpleData("B6", selectionlistStatus);
		}
		else
		{
			success = false;
			handleStandardError(error);
		}

		return success;
	}
	
	/**
	 * Send the Client-Server command "yh" to remove the selectionlist.
	 * @return	True if the selectionlist remove was successful, false if it
	 * was not.
	 */
	protected boolean removeSelectionlist() 
	{
		boolean success = false;

		// removeListline sends the same "yh" with B6 as it stands. Setting B6 to "ALL" here makes
		// the command apply to the whole list.
		setSimpleData("B6", "ALL");
		int error = sendCommand("yh");

		if (error == 0) 
		{
			success = true;

			// Update the current selectionlist.
			CurrentAPI.updateCurrentSelectionlist(null, null);
		}
		else 
			handleStandardError(error);

		return success;
	}
	
	
	/**
	 * Send the Client-Server command "yf" to duplicate listline information.
	 * @return	True if listline duplication is successful, false if it is not.
	 */
	protected boolean duplicateListline()
	{
		boolean success = true;
		
		int error = sendCommand("yf");

		if (error != 0)
		{
			// the operation had some kind of error, display the message
			success = false;
			handleStandardError(error);

			// redraw because of server error.
			refreshScreen();
		}
		
		return success;
	}
	
	
	/**
	 * Send the Client-Server command "yh" to remove the listline in data field "B6".
	 * @return	True if the listline remove was successful, false if it was not.
	 */
	protected boolean removeListline()
	{
		boolean success = false;

		// Remove the selected listline
		int error = sendCommand("yh");

		if (error == 0)
		{
			success = true;

			// Display listline removal confirmation.
			if (isSimpleDataPresent("MA"))
				displayMessage("$<confirmation:u>", getSimpleData("MA"));

			// Check current selectionlist information to see if the selected listline
			// being removed is the current listline. If so, make the current listline 
			// null.
			CurrentAPI.Selectionlist curList = CurrentAPI.getCurrentSelectionlist();
			// The home listline is cleared only when it matches the removed line in B6. Other home
			// state is kept.
			if (curList != null
					&& Clib.strEqual(curList.getListLine(), getSimpleData("B6")))
				curList.setListLine(null);
		}
		else
		{
			handleStandardError(error);
			refreshScreen();
		}

		return success;
	}
	
	
	/**
	 * Send the Client-Server command "yd" to update the listlines.
	 * @return	True if the update is successful, false if it is not.
	 */
	protected boolean updateSelectionlist()
	{
		boolean success = false;

		int error = sendCommand("yd");
		if (error != 0)
			handleStandardError(error);
		else
		{
			success = true;

			// The home selection list is refreshed from simple data. A1 and A8 are then copied
			// into the hit list row at hitlistIndex, so returning to the list shows the updated
			// values.
			setCurrentSelectionlistInfo(null);
			
			if (!isListEmpty("l1"))
			{
				ListData selectionlist = getList("l1");
				if (selectionlist != null)
				{
					DataList entry = selectionlist.getEntry(hitlistIndex);
					if (entry != null)
					{
						copyToEntry(entry, "A1");
						copyToEntry(entry, "A8");
					}
				}
			}
	
			// save the listing of the selectionlists found from the v3 search result
			error = saveVedEntryList("Ly", "yD", true);
			// Error 16072 from saving "Ly" is not reported. The return value reflects only "yd".
			if (error != 0 && error != 16072)
			{
				handleStandardError(error);
				focusEntryDataField(getListEntry("Ly", getErrorEntry()), "NH");
			}
		}
		
		return success;
	}
	
	
	/**
	 * Adds common buttons for vedselectionlstWorkflow.
	 */
	protected void addButtons()
	{
		addNextStepWithToolTip(WIZARD_ACTION, "$<display_sellist_button>", "$<display_sellist_tooltip>");
		addNextStepWithToolTip(NEXT_STEP_NEW_SEARCH, "$<lookup_another_button>", "$<start_over_tooltip>");
		addNextStepWithToolTip(NEXT_STEP_RETURN_TO_LIST, "$<return_to_list_button>", "$<return_to_sellist_list_tooltip>");
		// 10009 is the Close button. It is always editable and serves as the dismiss button.
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>","$<close_tooltip>" );
		
		setNextStepEditable(NEXT_STEP_NEW_SEARCH, true);
		setNextStepEditable(10009, true);
		setDismissButton(10009);
	}
	

	/**
	 * Adds common folders for vedselectionlstWorkflow.
	 */
	protected void addFolders()
	{
		addFolder(1, "$<selectlist_cs>");
		addFolder(3, "$<lines:u>");
		setTopTab(3);
	}
	

	/**
	 * Add any helpers to the wizard screen. 
	 */
	protected void addHelpers()
	{
	}
	
	/**
	 * Sets buttons editable.
	 */
	protected void setEditableButtons()
	{
		if (foundSelectionlist)
		{
			// While a list is displayed, Return to List is enabled only when the hit list has more
			// than one entry.
			if (displayingSelectionlist)
			{	
				setNextStepEditable(WIZARD_ACTION, false);
				if (getListSize("l1") > 1)
					setNextStepEditable(NEXT_STEP_RETURN_TO_LIST, true);
				else
					setNextStepEditable(NEXT_STEP_RETURN_TO_LIST, false);
				setDefaultButton(NEXT_STEP_NEW_SEARCH);
			}
			else
			{
				setNextStepEditable(WIZARD_ACTION, true);
				setNextStepEditable(NEXT_STEP_RETURN_TO_LIST, false);
				setDefaultButton(WIZARD_ACTION);				
			}
		}
		else
		{
			setNextStepEditable(WIZARD_ACTION, false);
			setNextStepEditable(NEXT_STEP_RETURN_TO_LIST, false);
			setDefaultButton(20);
		}
	}
	

	/**
	 * Handles user action.
	 */
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				// handle next step buttons
				handleNextStepButtons(action);
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				handleScreenButtons(action);
				break;
			case ActionObject.ACTION_FOLDER:
				// Changing folders resets the row selection. Only folder 3 has a list to
				// highlight.
				selectedIndex = 0;
				changeFolder(getFolderActionId(action));
				enablePrinting();
				updateHelpers();
				// only specific folders have lists. Select what is targeted.
				switch (topTab)
				{
					case 3:
						setSelectedIndex("l0", selectedIndex);
						break;
				}
				break;
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(action))
				{
					case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
						// This row action opens the highlighted hit only while no selection list
						// is displayed.
						if (!displayingSelectionlist)
						{
							onWizardAction();
							refreshScreen();
						}
						break;
				}
				break;
			case ActionObject.ACTION_TRANSPARENT:
				handleTransparentButtons(action);
				refreshScreen();
				break;
			case ActionObject.ACTION_WINDOW:
				switch (getWindowActionId(action))
				{
				}
				break;
		}
	}
	
	/**
	 * Handles next step button clicks.
	 * @param action	The action object for this button click.
	 */
	protected void handleNextStepButtons(ActionObject action)
	{
		switch (getNextStepActionId(action))
		{
			case WIZARD_ACTION:
				onWizardAction();
				if (foundSelectionlist)
					enablePrinting();
				refreshScreen();
				break;
			case NEXT_STEP_NEW_SEARCH:
				onNewSearch();
				break;
			case NEXT_STEP_RETURN_TO_LIST:
				onReturnToList();
				break;
			case 10009:
				displayHeader = false;
				close();
				break;
		}
	}
	
	
	/**
	 * Handles screen button clicks.
	 * @param action	The action object for this button click.
	 */
	protected void handleScreenButtons(ActionObject action)
	{
		DataList selectedEntry = null;
		switch (getScreenButtonActionId(action))
		{
			case 1:
				selectedEntry = getSelected("l0");
				selectedIndex = getSelectedIndex("l0");
				if (selectedEntry != null)
					startChildState(new DisplayListlineState(selectedEntry, properties));				
				break;
			case 2:
				startChildState(new AddListlineState(properties));
				break;
			case 3:
				selectedEntry = getSelected("l0");
				selectedIndex = getSelectedIndex("l0");
				if (selectedEntry != null)
					startChildState(new ModifyListlineState(selectedEntry, properties));
				break;
			case 4:
				selectedEntry = getSelected("l0");
				if (selectedEntry != null)
				{
					// When G0 says this is the only listline, the user is offered removal of the
					// whole selection list instead of the single line.
					if (removingLastListline())
						startChildState(new PromptRemoveSelectionlistState());
					else
						startChildState(new DeleteListlineState(selectedEntry));
				}
				break;
			case 5:
				selectedEntry = getSelected("l0");
				if (selectedEntry != null)
				{
					selectedIndex = getSelectedIndex("l0");
					ItemIdentifier itemId = null;
					// An ItemIdentifier rejected with IllegalArgumentException shows nothing, and
					// no child state starts.
					try
					{
						itemId = new ItemIdentifier(getEntryData(selectedEntry,"NQ"),
								getEntryData(selectedEntry,"IQ"));
					}
					catch (IllegalArgumentException iae)
					{
						// Catch exception, but display nothing if invalid.
					}
					if (itemId != null)
						startChildState(new BibliographicDescriptionHelper(itemId));
				}
				break;
			case 20:
				fetchScreenData();
				onSearch(false);
				break;
			case 21:
				onCurrent();
				break;
			case 26:
				startChildState(new SelectionlistDuplicateHelperState());
				break;
		}
	}
	

	/**
	 * Handles transparency button clicks.
	 * @param action	The action object for this button click.
	 */
	protected void handleTransparentButtons(ActionObject action)
	{
		fetchScreenData();
		String cc = "";
		if ((Object) action instanceof TransparencyActionObject)
			cc = ((TransparencyActionObject) (Object) action).getActionDatacode();
			
		// cc stays "" for other action objects, so neither branch runs.
		if (Clib.strEqual(cc, "wx"))
		{
			if (!isListEmpty("l0"))
			{
				if (Clib.strEqual(getSimpleData("wx"), "Y"))
					markListEntries("l0", new SelectAllEntries());	
				else
					markListEntries("l0", new UnselectAllEntries());
			}
		}
		else if (Clib.strEqual(cc, "wy"))
		{
			if (!isListEmpty("l0"))
			{
				String condition = getSimpleData("wy");
				if (Clib.strEqual(condition, "ALL"))
					markListEntries("l0", new SelectAllEntries());
				else if (Clib.strEqual(condition, "ORDERED"))
					markListEntries("l0", new SelectOrderedEntries());
				else if (Clib.strEqual(condition, "UNORDERED"))
					markListEntries("l0", new SelectUnorderedEntries());
				else
					markListEntries("l0", new UnselectAllEntries());
			}
		}
	}
	
	/**
	 * Select unordered listlines.
	 */
	class SelectUnorderedEntries implements ResetListCode
	{
		/**
		 * Select unordered entries in the list for the specified DataList.
		 * @param listEntry	DataList to make the reset to.
		 */
		public void reset(DataList listEntry)
		{
			// Rows with a line number in QA are marked unselected ("N") and rows without one
			// selected ("Y"). SelectOrderedEntries does the reverse.
			SimpleData orderedSelection = null;
			if (!StackSpaceAPI.missingRequiredEntryData(listEntry, "QA"))
				orderedSelection = new SimpleData("wa", "N");
			else
				orderedSelection = new SimpleData("wa", "Y");
			// setEdited flags the new "wa" value as changed before it is added to the row.
			orderedSelection.setEdited();
			listEntry.add(orderedSelection);
		}
	}
	
	/**
	 * Select ordered listlines.
	 */
	class SelectOrderedEntries implements ResetListCode
	{
		/**
		 * Select ordered entries in the list for the specified DataList.
		 * @param listEntry	DataList to make the reset to.
		 */
		public void reset(DataList listEntry)
		{
			SimpleData orderedSelection = null;
			if (StackSpaceAPI.missingRequiredEntryData(listEntry, "QA"))
				orderedSelection = new SimpleData("wa", "N");
			else
				orderedSelection = new SimpleData("wa", "Y");
			orderedSelection.setEdited();
			listEntry.add(orderedSelection);
		}
	}
	
	/**
	 * Check if the remove listline is the only listline for the selection list.
	 * @return True if there is only one listline.
	 */
	protected boolean removingLastListline() 
	{
		int selectionlistSize = Ulib.atoi(getSimpleData("G0"));
		return selectionlistSize == 1;
	}
	
	/**
	 * Check if the home selectionlist information is available.
	 * @return True if it is.
	 */
	public boolean getCurrentAPISelectionlist()
	{
		boolean success = false;
		
		CurrentAPI.Selectionlist curList = CurrentAPI.getCurrentSelectionlist();
		if (curList != null)
		{
			// A1 is set even when the library is missing, but true is returned only when both are
			// present.
			String listId = curList.getSelectionlistID();
			if (listId != null && listId.length() > 0)
			{
				setSimpleData("A1", listId);
				String mlb = curList.getAcqLibrary();
				if (mlb != null && mlb.length() > 0)
				{
					success = true;
					setSimpleData("QT", mlb);
				}
			}
		}
		
		return success;
	}	
	
	/**
	 * Home.
	 */
	protected void onCurrent() 
	{
		// The hit list is removed, so Return to List stays disabled for the home list.
		displayingSelectionlist = false;

		removeFolders();
		currentScreen.setShowFolders(false);

		// remove old hit list.
		removeList("l1");

		if (getCurrentAPISelectionlist())
		{
			// if we have success here, get build selection list and listline information
			if (getSelectionlistInfo(null))
			{
				// For actions listed in needModifyInfo, the flag takes the result of a further
				// "yc" call. For the other actions the list counts as displayed as soon as "yi"
				// succeeds.
				displayingSelectionlist = (!needModifyInfo() ? true : getSelectionlistEditInfo());
				foundSelectionlist = true;
				setupForDisplay();
				enablePrinting();
				refreshScreen();
			}
		}
	}
	
	/**
	 * Search the selection list. Input values in the screen must be validated
	 * appropriate for the commands used later on. Once it has been validated,
	 * search based on the searchfield "wa" value. Once it has the selection
	 * list information, it enables the critical buttons depending on the selection
	 * list found, and if the action is appropriate for the listlines found. 
	 * @param skipLookup	Whether to skip the lookup.
	 */
	protected void onSearch(boolean skipLookup)
	{
		displayingSelectionlist = false;
		boolean validInput = true;
		// A skipped lookup keeps the whole dataspace. Otherwise everything except searchDataCodes
		// is cleared before validation.
		if (skipLookup)
		{
			// if skipping lookup, just transfer user information.
			validInput = true;
		}
		else
		{
			// Remove anything but search input information in the dataspace.
			deleteSimpleDataExcept(searchDataCodes);

			validInput = setupForLookup();
		}

		removeFolders();
		currentScreen.setShowFolders(false);

		if (validInput && doLookup(getLookupListCode()))
		{
			updateScreenTitle();
			
			enablePrinting();
			refreshScreen();
			
			if (!isListEmpty("l1"))
			{
				// The first hit is selected after the refresh, only when "l1" has entries.
				hitlistIndex = 0;
				setSelectedIndex("l1", hitlistIndex);
			}
		}
	}

	/**
	 * Determine which list to use for the lookup result list.
	 * @return The correct list ID.
	 */
	public String getLookupListCode()
	{
		String lookupCode = SelectionlistCommon.getLookupType(getSimpleData("wa"));
		
		String listCode = "l0";
		// These seven lookup types put their results in the hit list "l1". Every other type,
		// including the selector types and REQNUM, fills the listline list "l0". doLookup,
		// onWizardAction and onSearch all call this, so results are written and read from the same
		// list.
		if (Clib.strEqual(lookupCode, "LISTID") 
				|| Clib.strEqual(lookupCode, "LISTNAME")
				|| Clib.strEqual(lookupCode, "LISTCAT1")
				|| Clib.strEqual(lookupCode, "LISTCAT2")
				|| Clib.strEqual(lookupCode, "OWNERID")
				|| Clib.strEqual(lookupCode, "OWNERALTID")
				|| Clib.strEqual(lookupCode, "OWNERNAME"))
			listCode = "l1";

		return listCode;
	}
	
	/**
	 * Setup for selectionlist view. Convert selection list information to display
	 * format, set the Current selection list for display, enale the buttons depending
	 * on action and selection list status.
	 */
	protected void setupForDisplay()
	{	
		// The status is read before prepListlineList and setCurrentSelectionlistInfo run.
		String status = getSimpleData("A8");

		// present listline listing.
		prepListlineList();

		// Update the home selectionlist information
		setCurrentSelectionlistInfo(null);

		currentScreen.setShowFolders(true);

		// Disable adding listlines if selection list order has been placed.
		if (Clib.strEqual(status, "ORDERED"))
			currentScreen.setAction(3);

		// Folders are removed before they are added, so every display starts with the same two
		// folders.
		removeFolders();
		addFolders();
		setEditableButtons();
	}
	
	
	/**
	 * setup for look up. This process is to determine whether the selection list
	 * search value is valid and to set the data fields for the lookup command.
	 * 
	 * @return			Whether all of the inputs are valid.
	 */
	private boolean setupForLookup()
	{
		boolean validInput = true;
		String lookupCode = SelectionlistCommon.getLookupType(getSimpleData("wa"));

		// A library is required when multiple libraries are configured
		if (missingRequiredSimpleData("QT")
				&& !Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0"))
		{
			validInput = false;
			displayExceptionMessage(16503);
			focusSimpleDataField("QT");
		}

		if (validInput && missingRequiredSimpleData("wd"))
		{
			// allow search to get all selection list
			if (Clib.strEqual(lookupCode, "LISTID"))
			{
				// An empty search term is accepted only for a LISTID lookup with a specific cycle
				// in "we". An empty or "ALL" cycle, or any other lookup type, fails with message
				// 17099.
				if (missingRequiredSimpleData("we") || Clib.strEqual(getSimpleData("we"), "ALL"))
				{
					validInput = false;
					displayExceptionMessage(17099);
					focusSimpleDataField("wd");
				}
			}
			else
			{
				validInput = false;
				displayExceptionMessage(17099);
				focusSimpleDataField("wd");
			}
		}

		// At this point it can populate the value for retrieving the appropriate
		// CMD field 
		if (validInput)
		{
			// A0 receives the cycle from "we", not a list name.
			setSimpleData("A0", getSimpleData("we"));	
			// The action fixes the status filter: NEXT_STEP_FINISH searches ACTIVE lists and
			// NEXT_STEP_ORDER_LINE searches READY lists. Other actions use "w2" only when it is
			// non-blank, and otherwise leave A8 as it is.
			if (action == NEXT_STEP_FINISH)
				setSimpleData("A8", "ACTIVE");
			else if (action == NEXT_STEP_ORDER_LINE)
				setSimpleData("A8", "READY");
			else if (!missingRequiredSimpleData("w2"))
			{
				String slStatus = getSimpleData("w2");
				if (slStatus != null && slStatus.trim().length() > 0)
					setSimpleData("A8", slStatus);
			}
			setSimpleData("B6", "ALL");

			// Upper case "wd" if not "LISTNAME".
			if (!Clib.strEqual(lookupCode, "LISTNAME") 
					&& !missingRequiredSimpleData("wd"))
				setSimpleData("wd", getSimpleData("wd").toUpperCase());
			
			if (Clib.strEqual(lookupCode, "LISTID"))
			{
				if (missingRequiredSimpleData("wd"))
					setSimpleData("A1", "ALL");
				else
				{
					// 20 is the maximum length of selection list ID.
					StringBuffer input = new StringBuffer(getSimpleData("wd"));
					// Worked example: wd "ABC" with wc other than "Exact" gives A1 "ABC$". An ID
					// of 20 characters is sent unchanged, since nothing can be appended.
					if (input.length() < 20 && !Clib.strEqual(getSimpleData("wc"), "Exact"))
						input.append("$");
					setSimpleData("A1", input.toString());
				}
			}
			else if (Clib.strEqual(lookupCode, "LISTNAME"))
			{
				StringBuffer input = new StringBuffer(getSimpleData("wd"));
				// Max length of selection list name is 60.
				if (input.length() < 60 && !Clib.strEqual(getSimpleData("wc"), "Exact"))
					input.append("%");
				setSimpleData("A4", input.toString());
			}
			else if (Clib.strEqual(lookupCode, "LISTCAT1"))
				setSimpleData("A5", getSimpleData("wd"));
			else if (Clib.strEqual(lookupCode, "LISTCAT2"))
				setSimpleData("A6", getSimpleData("wd"));
			else if (Clib.strEqual(lookupCode, "REQNUM"))
			{
				StringBuffer input = new StringBuffer(getSimpleData("wd"));
				// Max length of request number is 10.
				if (input.length() < 10 && !Clib.strEqual(getSimpleData("wc"), "Exact"))
					input.append("$");
				setSimpleData("B7", input.toString());
			}
			else if (Clib.strEqual(lookupCode, "OWNERID")
					|| Clib.strEqual(lookupCode, "OWNERALTID")
					|| Clib.strEqual(lookupCode, "OWNERNAME"))
			{
				setSimpleData("R4", "Y");
				setSimpleData("R2", "N");
				if (Clib.strEqual(lookupCode, "OWNERID"))
					setSimpleData("UO", getSimpleData("wd"));
				else if (Clib.strEqual(lookupCode, "OWNERALTID"))
					setSimpleData("Uk", getSimpleData("wd"));
				else
					setSimpleData("UA", getSimpleData("wd"));
			}
			else if (Clib.strEqual(lookupCode, "SELECTORID")
					|| Clib.strEqual(lookupCode, "SELECTORALTID")
					|| Clib.strEqual(lookupCode, "SELECTORNAME"))
			{
				setSimpleData("R2", "N");
				// This must run after R2 is set to "N" above, because it overwrites R2 from the A8
				// status.
				setSelectorDisplayFilter();
				if (Clib.strEqual(lookupCode, "SELECTORID"))
					setSimpleData("UO", getSimpleData("wd"));
				else if (Clib.strEqual(lookupCode, "SELECTORALTID"))
					setSimpleData("Uk", getSimpleData("wd"));
				else
					setSimpleData("UA", getSimpleData("wd"));
			}
			else // handle this case if (Clib.strEqual(lookupCode, "ALL")) or any
				// unspecified criteria here.
			{
				// validInput stays true on this path, so onSearch still calls doLookup after the
				// message.
				displayErrorMessage("$<select_an_index>");
			}
		}

		return validInput;
	}

	
	/**
	 * Maps the A8 status to a one-letter R2 filter. Any status not listed, including empty or
	 * "ALL", gives "Y".
	 */
	private void setSelectorDisplayFilter()
	{
		String selectionStatus = getSimpleData("A8");
		
		if (Clib.strEqual(selectionStatus, "BUILDING"))
			setSimpleData("R2", "B");
		else if (Clib.strEqual(selectionStatus, "ACTIVE"))
			setSimpleData("R2", "A");
		else if (Clib.strEqual(selectionStatus, "REVIEW"))
			setSimpleData("R2", "E");
		else if (Clib.strEqual(selectionStatus, "READY"))
			setSimpleData("R2", "R");
		else if (Clib.strEqual(selectionStatus, "ORDERED"))
			setSimpleData("R2", "O");
		else if (Clib.strEqual(selectionStatus, "INACTIVE"))
			setSimpleData("R2", "C");
		else //"ALL"
		{
			setSimpleData("R2", "Y");
		}
	}

	/**
	 * Send the Vendor selectionlist API command to perform the search.
	 * @param listCode	The list to send the result.
	 * @return			Whether the search was successful.
	 */
	protected boolean doLookup(String listCode)
	{
		boolean isSearchSuccessful = false;
		String lookupCode = SelectionlistCommon.getLookupType(getSimpleData("wa"));

		// The target list is cleared first, so the size checks after "yi" or "yk" see only the new
		// results.
		removeList(listCode);

		if (Clib.strEqual(lookupCode, "OWNERID")
				|| Clib.strEqual(lookupCode, "OWNERALTID")
				|| Clib.strEqual(lookupCode, "OWNERNAME")
				|| Clib.strEqual(lookupCode, "SELECTORID")
				|| Clib.strEqual(lookupCode, "SELECTORALTID")
				|| Clib.strEqual(lookupCode, "SELECTORNAME"))
		{
			isSearchSuccessful = sendDisplay2User(listCode);
		}
		else 
		{
			isSearchSuccessful = sendDisplay1Selectionlist(listCode);
		}
		
		return isSearchSuccessful;
	}
	
	
	/**
	 * Send Client-Server command "yi". If it was successful, show folders and
	 * change listline highlights if necessary.
	 * @param listCode	The list to send the result.
	 * @return			Whether the command was successful.
	 */
	protected boolean sendDisplay1Selectionlist(String listCode)
	{
		foundSelectionlist = false;

		clearSimpleData("F2");

		int error = sendCommand("yi");

		if (error == 0)
		{	
			DataList flatEntry = null;
			if (isListPresent(listCode))
			{
				// One hit opens that list at once. Several hits only enable WIZARD_ACTION, so the
				// user picks one from the list.
				if (getListSize(listCode) == 1)
				{
					// Found selection list and it is singular, navigate to it.
					// This is the navigation after simple search.
					flatEntry = getListEntry(listCode, 0);
					if (getSelectionlistInfo(flatEntry))
						displayingSelectionlist = (!needModifyInfo() ? true : getSelectionlistEditInfo());
					else
					{
						handleStandardError(error);
						deleteSimpleDataExcept(searchDataCodes);
					}
				}
				else
					setNextStepEditable(WIZARD_ACTION, true);
			}
			else if (Clib.strEqual(listCode, "l0"))
			{
				// No hit list; retrieve the single selection list information.
				if (getSelectionlistInfo(null))
					displayingSelectionlist = (!needModifyInfo() ? true : getSelectionlistEditInfo());
				else
				{
					handleStandardError(error);
					deleteSimpleDataExcept(searchDataCodes);
				}
			}
			else
				displayingSelectionlist = (!needModifyInfo() ? true : getSelectionlistEditInfo());
			
			// We have a successful search. Let user click buttons.
			foundSelectionlist = true;

			if (displayingSelectionlist)
				setupForDisplay();
		}
		else if (error == 17620)
		{
			// Retry with listline status "NO".
			setSimpleData("B6", "NO");
			// On error 17620 the same search is sent again with listline status "NO". The return
			// value of this call is not used. The retry's outcome still reaches the caller,
			// because the retry sets foundSelectionlist and that field is returned below.
			sendDisplay1Selectionlist(listCode);
		}
		else
		{
			// the search failed, display the message and get the defaults again
			handleStandardError(error);
			deleteSimpleDataExcept(searchDataCodes);
		}

		return foundSelectionlist;
	}

	
	/**
	 * Send Client-Server command "yk" for search term and map result to a users list.
	 * @param listCode	The list assigned to send the result.
	 * @return 			Whether the command was successful.
	 */
	protected boolean sendDisplay2User(String listCode)
	{
		foundSelectionlist = false;
		
		clearSimpleData("F2");
		removeList("LA");
		
		setSimpleData("DK", "N");  // "FOLLOWING" (the multiple selection list check)
		setSimpleData("Dn", "N"); // "ACTIVE" (the multiple selection list check)
		setSimpleData("DF", "N"); // "BUILDING" (the multiple selection list check)
		setSimpleData("dd", "N"); // "INACTIVE" (the multiple selection list check)
		setSimpleData("DG", "N"); // "ORDERED" (the multiple selection list check)
		setSimpleData("DP", "N"); // "REVIEW" (the multiple selection list check)
		setSimpleData("Q2", "N"); 
		setSimpleData("Dz", "N"); 
		setSimpleData("de", "N");
		
		int error = sendCommand("yk");

		if (error == 0) 
		{
			// Entries in "LA" mean several users matched. A child state asks for one, and
			// remapWindow then resumes the search with that user's ID in UO. foundSelectionlist
			// stays false on this path.
			if (getListSize("LA") > 0) 
			{
				startChildState(new PromptSelectUserState());
			} 
			else
				foundSelectionlist = processSingleUser(listCode);
		}
		else 
		{
			handleStandardError(error);
			deleteSimpleDataExcept(searchDataCodes);
		}
			
		return foundSelectionlist;
	}

	
	/**
	 * Handles an established list of users for the next command after owner or selector
	 * information is found.
	 * @param listCode	The list which stores the result
	 * @return			Whether the command was successful.
	 */
	protected boolean processSingleUser(String listCode)
	{

		boolean failure = false;
		DataList flatEntry = null;

		if (isListEmpty(listCode))
		{
			// no owners were found
			failure = true;
		}
		else if (getListSize(listCode) == 1)
		{
			flatEntry = getListEntry(listCode, 0);
			if (getSelectionlistInfo(flatEntry))
				displayingSelectionlist = (!needModifyInfo() ? true : getSelectionlistEditInfo());
			else
				failure = true;
		}
		else
			setNextStepEditable(WIZARD_ACTION, true);


		if (failure)
		{
			// no selectionlists were found
			int errorCode = Clib.strEqual(listCode, "l1") ? 16629 : 16630;
			handleStandardError(errorCode);
			deleteSimpleDataExcept(searchDataCodes);
		}
		else
		{
			foundSelectionlist = true;

			if (displayingSelectionlist)
				setupForDisplay();										
		}

		return foundSelectionlist;
	}


	/**
	 * This method formats the listline list to be viewed in the wizard window.
	 */
	protected void prepListlineList()
	{
		// G0 is read as the listline count, as in removingLastListline. With exactly one line and
		// an empty "l0", that line is rebuilt as the sole "l0" entry from the listline fields held
		// in simple data.
		if (Ulib.atoi(getSimpleData("G0")) == 1)
		{
			// Check the listline entry count if it is 1
			if (isListEmpty("l0"))
			{
				removeList("l0");
				createList("l0");
				DataList listEntry = createListEntry("l0", FIRST);
				copyToEntry(listEntry, listlineDataCodes);
				copyToEntry(listEntry, "IQ");
			}
			
			// The lone listline is pre-marked only when the screen allows selecting listlines.
			if (currentScreen.selectableListlines())
				setEntryData(getListEntry("l0", FIRST), "wa", "Y");
		}

		// Combine line number and suffix for display purposes
		int listSize = getListSize("l0");
		// Worked example: QA "12" with SA "3" gives qa "12/3". QA "12" without SA gives "12". Rows
		// without QA get no qa.
		for (int index = 0; index < listSize; index++)
		{
			DataList listEntry = getListEntry("l0", index);
			if (!missingRequiredEntryData(listEntry, "QA"))
			{
				StringBuffer orderNumber = new StringBuffer(getEntryData(listEntry, "QA"));
				if (!missingRequiredEntryData(listEntry, "SA"))
				{
					orderNumber.append("/");
					orderNumber.append(getEntryData(listEntry, "SA"));
				}
				setEntryData(listEntry, "qa", orderNumber.toString());
			}
		}
	}

	
	/**
	 * Displays a list of errors returned from a server call.
	 */
	protected void displayErrorMessageList()
	{
		String[] additionalButtons = { "$<nsbutton_ok:u>" };
		displayComplexMessageDialog("$<error:u>", new ErrorListScreen(),
				additionalButtons);
	}
	

	/**
	 * Checks whether a listline is marked for processing.
	 * @param listEntry	DataList.
	 * @return	True for marked for processing, false for not.
	 */
	protected boolean isListlineMarked(DataList listEntry)
	{
		boolean marked = false;

		// A row counts as marked only when "wa" is "Y" and it has a B6 status.
		if ((!missingRequiredEntryData(listEntry, "wa"))
				&& Clib.strEqual(getEntryData(listEntry, "wa"), "Y")
				&& (!missingRequiredEntryData(listEntry, "B6")))
		{
			marked = true;
		}
					  
		return marked;
	}

	
	/**
	 * Handles common error codes and displays the appropriate message.
	 * @param errorCode	The error code.
	 */
	protected void handleStandardError(int errorCode)
	{
		// display defined information.
		if (isSimpleDataPresent("MA"))
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
			displayExceptionMessage(errorCode);

		// bPanel defaults to true, so the screen is refreshed here only when that flag has been
		// turned off.
		if (!bPanel)
			refreshScreen();				
	}
	
	/**
	 * Display the bibliographic description.
	 * @param callNumber Call number.
	 * @param controlKey Control key.
	 */
	protected void displayBibDescription(String callNumber, String controlKey)
	{
		try
		{
			fetchScreenData();
			ItemIdentifier itemId = new ItemIdentifier(controlKey, callNumber);
			startChildState(new BibliographicDescriptionHelper(itemId));
		}
		catch(IllegalArgumentException iae)
		{
			// Display nothing if the identifier is invalid.
		}		
	}
	
	/**
	 * Retrieves the selectionlist information for the selected hit list entry.
	 */
	protected void onWizardAction()
	{
		displayingSelectionlist = false;

		// getSelectedEntry has already shown a message when it returns null.
		DataList selectedEntry = getSelectedEntry(getLookupListCode());
		if (selectedEntry != null)
		{
			hitlistIndex = getSelectedIndex(getLookupListCode());

			if (getSelectionlistInfo(selectedEntry))
			{
				displayingSelectionlist  = (!needModifyInfo() ? true : getSelectionlistEditInfo());
				setupForDisplay();
			}
		}
	}
				

	/**
	 * Returns to the list of selection lists found.
	 */
	protected void onReturnToList()
	{
		disablePrinting();
		displayingSelectionlist = false;
		removeList(listsToRemove);
		clearSelectionlistData();
		removeFolders();
		currentScreen.setShowFolders(false);
		updateScreenTitle();
		setEditableButtons();
		refreshScreen();
		if (!isListEmpty("l1"))
			setSelectedIndex("l1", hitlistIndex);
	}
	

	/**
	 * Start a new search.
	 */
	protected void onNewSearch()
	{
		disablePrinting();
		foundSelectionlist = false;
		displayingSelectionlist = false;
		clearDataSpace(true);
		removeFolders();
		setLookupDefaults();
		currentScreen.setShowFolders(false);
		updateScreenTitle();
		setEditableButtons();
		refreshScreen();
		focusSimpleDataField("wd");
	}
	

	/**
	 * Get the selected entry of a list. 
	 * @param listCode	The list	
	 * @return the selected entry.
	 */
	protected DataList getSelectedEntry(String listCode)
	{
		DataList ledgerEntry = null;

		if (isListPresent(listCode))
		{
			ledgerEntry = getSelected(listCode);
			if (ledgerEntry == null)
			{		
				// The list exists but no row is selected.
				displayExceptionMessage(16311);
				refreshScreen();
			}
		}
		else
			displayErrorMessage("$<cannot_continue:u>");

		return ledgerEntry;
	}
	
	
	/**
	 * Update current selection list.
	 * @param listEntry
	 *            The listEntry containing the selection list.
	 */
	protected void setCurrentSelectionlistInfo(DataList listEntry)
	{
		String selectionlistId = "", mlb = "", selectionlistStatus = "";
		
		if (listEntry != null)
		{
			selectionlistId = getEntryData(listEntry, "A1");
			mlb = getEntryData(listEntry, "QT");
			selectionlistStatus = getEntryData(listEntry, "A8");
		}
		else
		{
			selectionlistId = getSimpleData("A1");
			mlb = getSimpleData("QT");
			selectionlistStatus = getSimpleData("A8");
		}

		CurrentAPI.updateCurrentSelectionlist(selectionlistId, mlb, selectionlistStatus);
	}
	
	
	/**
	 * Remaps the returned child state to its parent.
	 */
	public void remapWindow()
	{
		StateObject child = getReturnedFromState();
		boolean doClose = false;
		boolean doRefresh = false;
		boolean doSearch = false;
		
		if (child instanceof CommonListlineState)
		{
			switch (((CommonListlineState) child).getButtonAction())
			{
				case WIZARD_ACTION:
				case 10005:
					doRefresh = true;
					break;
				case 10009:
					doClose = true;
					break;
				case NEXT_STEP_NEW_SEARCH:
					onNewSearch();
					break;
				case NEXT_STEP_RETURN_TO_LIST:
					onReturnToList();
					break;
				case 10008:
					// A cancelled add closes the wizard only when G0 shows no listlines are left.
					// A successful add refreshes.
					if (child instanceof AddListlineState)
					{		
						if (((AddListlineState) child).listlineCreated())
						{
								doRefresh = true;
						}
						else if (Ulib.atoi(getSimpleData("G0")) < 1)
						{
								doClose = true;
						}
					}	
					if (((CommonListlineState) child).isDecisionsModified())
						doRefresh = true;
					break;
					
				default:
					if (((CommonListlineState) child).isDecisionsModified())
						doRefresh = true;
					break;
			}
		}
		else if (child instanceof PromptRemoveSelectionlistState)
		{
			PromptRemoveSelectionlistState state = (PromptRemoveSelectionlistState) child;	
			if (!state.continueSelectionlist())
				doClose = true;						
		}
		else if (child instanceof PromptSelectUserState)
		{
			PromptSelectUserState state = (PromptSelectUserState) child;
			String userId = state.getSelectedUserId();
			if (userId == null)
				onNewSearch();
			else
			{
				// onSearch(true) skips setupForLookup and its dataspace clear, so UO and the
				// earlier search fields are reused as they stand.
				setSimpleData("UO", userId);
				doSearch = true;
			}
		}
		else if (child instanceof SelectionlistDuplicateHelperState)
		{
			if (!((SelectionlistDuplicateHelperState) child).isClosed())
			{
				// The refresh happens only when the home selection list has both an ID and a
				// library.
				boolean gotSelectionlist = getCurrentAPISelectionlist();
				if (gotSelectionlist)
				{
					doRefresh = true;
				}
			}
		}

		if (doRefresh)
		{
			// The old status is removed so the refresh does not send it with "yi".
			deleteSimpleData("A8");	// remove the old status.	
			if (getSelectionlistInfo(null))
			{
				prepListlineList();
				setTopTab(3);
			}
		}

		// Close takes precedence over a resumed search. super.remapWindow runs only when neither
		// applies, and the saved row selections are restored after it.
		if (doClose)
			close();
		else if (doSearch)
		{
			onSearch(true);
		}
		else
		{
			super.remapWindow();
			
			// Get the row selection table index if the list exists.
			if (!isListEmpty("l0"))
				setSelectedIndex("l0", selectedIndex);
			if (!isListEmpty("l1"))
				setSelectedIndex("l1", hitlistIndex);
		}
	}
	

	class PromptRemoveSelectionlistState extends StateObject
	{
		private boolean continueSelectionlist = true;
		
		public PromptRemoveSelectionlistState()
		{
		}
		
		protected void startState()
		{
			enablePrintMenu(false);
			enablePrintToolbarButton(false);

			setScreenTitle("$<remove_confirmation>");
			addNextStep(10003, "$<yes_remove_this_sellist_button>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);

			drawScreen(new PromptRemoveSelectionlistScreen(), true);
		}
		
		public boolean continueSelectionlist()
		{
			return continueSelectionlist;
		}

		protected void handleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(action))
					{
						// The prompt closes only when the removal succeeded. Clearing
						// continueSelectionlist makes the parent close too.
						case 10003:
							// Remove selectionlist.
							if (SelectionlistStateObject.this.removeSelectionlist())
							{
								// The selectionlist has been removed, exit after selecting yes.
								continueSelectionlist = false;
								close();
							}
							break;
						case 10008:
							close();
							break;
					}
					break;
			}
		}
		
		class PromptRemoveSelectionlistScreen extends BasicScreen
		{
			public PromptRemoveSelectionlistScreen()
			{
			}
			protected void drawScreen()
			{
				LabelFieldUnit lfu = createLabelField("$(16628)");
				lfu.setAnchor(CENTER);
				addLabelField(lfu);

				newline();

				lfu = createLabelField("$(16627)");
				lfu.setAnchor(CENTER);
				addLabelField(lfu);
			}
		}
	}
	
	
	class PromptSelectUserState extends StateObject 
	{
		private String selectedUserId = null;

		public PromptSelectUserState() 
		{
		}

		protected void startState() 
		{
			setScreenTitle("$<list_of_users>");
			addNextStep(10003, "$<dsp_selectlists>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			drawScreen(new PromptSelectUserScreen(), true);
			setSelectedIndex("LA", 0);
		}
		
		public String getSelectedUserId() 
		{
			return selectedUserId;
		}

		protected void handleUserAction(ActionObject action) 
		{
			switch (getActionType(action)) 
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(action)) 
					{
						case 10003:
							// Navigate back to parent.
					
							DataList selectedEntry = getSelected("LA");
							// Cancel, or Display with no row selected, leaves the ID null, and the
							// parent then starts a new search.
							if (selectedEntry != null)
								selectedUserId = getEntryData(selectedEntry, "UO");
								
							close();
							break;
						case 10008:
							close();
							break;
					}
					break;
			}
		}
		
		class PromptSelectUserScreen extends BasicScreen 
		{
			public PromptSelectUserScreen() 
			{
			}
			
			protected void drawScreen() 
			{
				GroupBoxUnit gbu = createGroupBox("$<list_of_users>", GROUPBOX_STYLE_FLAT);
				gbu.setWeight(1.0, 1.0);
				setExpandableGroupBox(gbu);		
				addGroupBox(gbu);

				TableUnit messages = createTableInGroupBox(gbu, "LA", 0);
				sortTable(messages, true, -1);
				setExpandableTable(messages);
				messages.retainFocus(true);
				
				addColumnTable(messages, "UA", "$<name:u>", 0, false);
				addColumnTable(messages, "UO", "$<userID:u>", 0, false);
				// The alternate ID column is shown only when the system setting usealtid_global is
				// "Y".
				if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y"))
					addColumnTable(messages, "Uk", "$<altID:u>", 0, false);
				addColumnTable(messages, "UP", "$<phone:u>", 0, false);
				addTable(messages);

			}
		}
	}

	/**
	 * Checks whether this workflow is supported.
	 */
	public boolean isSupported()
	{
		return false;
	}

	/**
	 * Fetches the screen data; there is no print template.
	 * @return null.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// Screen input is still pulled into the dataspace even though no template is returned.
		fetchScreenData();
		return null;
	}

	/**
	 * Turns printing off for this wizard. Set the menu and toolbar button if it is on.
	 */
	protected void disablePrinting()
	{
		enablePrintMenu(false);
		enablePrintToolbarButton(false);
	}

	
	/**
	 * Turns printing on for this wizard.
	 */
	protected void enablePrinting()
	{
		enablePrintMenu(true);
		enablePrintToolbarButton(true);
	}
		
}
