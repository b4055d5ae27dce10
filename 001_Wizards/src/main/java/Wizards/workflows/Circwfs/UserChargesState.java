package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserChargesScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 *	Modify user due dates workflow.
 */


/***************************************************************************************************************************************************************************************************************
  Workflow: Modify User Due Dates
***************************************************************************************************************************************************************************************************************/

public class UserChargesState extends StateObject
{

/**
 *	These class constants represent the possible actions taken by the user in the action menu.
 */
	static public final int LOOKUP_USER_HELPER		= 1;
	/**
	 * These ids are passed to addActionHelper and matched again in the helper case of
	 * handleUserAction.
	 */
	static public final int DISPLAY_USER_HELPER		= 2;


/**
 *	These class constants represent the possible status in items changed after sending list entries.
 */
	static public final int NO_CHANGES_MADE			= 0;
	/**
	 * sendListCommand starts at NO_CHANGES_MADE and moves to CHANGES_MADE on the first successful
	 * send. Once INVESTIGATE_ERRORS is set, a later success leaves it unchanged.
	 */
	static public final int CHANGES_MADE			= 1;
	static public final int INVESTIGATE_ERRORS		= -1;

/**
 *	These class constants represent the possible buttons selected by the user in the completion dialog.
 */
	static public final int BUTTON_VALUE_ANOTHER	= 0;
	static public final int BUTTON_VALUE_SAME		= 1;
	static public final int BUTTON_VALUE_CLOSE		= 2;


/**
 *	Text shown on the screen for a date of never.
 */
	static protected final String DATE_NEVER = "($<never>)";


/**
 *	Initialize state members.
 */
	protected String lastSelectAllState			= "N";
	/**
	 * The array is static, so the first constructor fills it and every later instance, subclasses
	 * included, shares it.
	 */
	protected static String[] entryDatacodes	= null;
	protected GetUserImpl iGetUser 				= null;
    /**
     * Column selected after a list loads, and used when a click reports no column.
     */
    protected int editCellNumber 				= 2;


/**
 *	Constructor.
 */
	public UserChargesState()
		{
		if (entryDatacodes == null)
		{
			entryDatacodes = new String[4];

			// These codes are cleared and then copied from each edited entry before every IW
			// command.
			entryDatacodes[0] = "NQ";
			entryDatacodes[1] = "CH";
			entryDatacodes[2] = "CF";
			entryDatacodes[3] = "CQ";
		}
	}


/**
 *	Perform the initialization needed to start this state.
 */
	protected void startState ()
		{
		// iGetUser must exist before addHelpers and addButtons, because both ask it whether a user
		// is defined.
		iGetUser = new GetUserImpl(stack);
		addHelpers();
		addButtons ();
		drawScreen (getScreen(), true);
		focusSimpleDataField (iGetUser.getUserIDField());

		// With the lookup first property set to "Y", the lookup helper opens as soon as the screen
		// is drawn.
		if ( Clib.strEqual(getLookupProperty(), "Y") )
			{
			startActionHelper (new LookupUserHelperState(getState(), iGetUser));
			}
		}


/**
 *	Add helpers for this state.
 */
	protected void addHelpers ()
		{
		if ( Clib.strEqual(getProperty("PROP_USERCHARGES_USERLOOKUP_H"), "Y") )
			{
			addActionHelper (LOOKUP_USER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
			}
		if ( Clib.strEqual(getProperty("PROP_USERCHARGES_USERDISP_H"), "Y") )
			{
			addActionHelper (DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
			}
		// Run right after the helpers are added, so the display helper starts disabled until a
		// user is loaded.
		updateHelpers();
		}


/**
 *	Update helper availability depending on user defined.
 */
	protected void updateHelpers()
		{
		if (iGetUser.isUserDefined())
			setHelperEditable(DISPLAY_USER_HELPER, true);
		else
			setHelperEditable(DISPLAY_USER_HELPER, false);
		}


/**
 *	Add buttons for this state.
 */
	protected void addButtons()
		{
		// Ids 10014 get user, 10003 modify, 10015 another user and 10009 close are matched in
		// handleUserAction.
		addNextStep (10014, "$<get_user_information_button>");
		addNextStep (10003, getActionButtonName());
		addNextStep (10015, getAnotherButtonName());
		addNextStep (10009, "$<nsbutton_close:u>");
		
		
		//	set close as the dismiss button
	    setDismissButton(10009);

		updateButtons();
		}


	protected String getActionButtonName()
	{
		return "$<modify_user_due_dates_button>";
	}


	protected String getAnotherButtonName()
	{
		return "$<modify_another_users_due_dates_button>";
	}


	protected String getAnotherButtonLongName()
	{
		return "$<modify_another_users_due_dates>";
	}

	protected String getLookupProperty()
	{
		return getProperty("PROP_USERCHARGES_LOOKUP_FIRST");
	}


/**
 *	Update the status of the buttons.
 */
	protected void updateButtons()
		{
		boolean isUserDefined = iGetUser.isUserDefined();
		// Get user is enabled only until a user is loaded. Modify and another user are enabled
		// only after. The default button follows the same switch.
		setNextStepEditable(10014, !isUserDefined);
		setNextStepEditable(10003, isUserDefined);
		setNextStepEditable(10015, isUserDefined);

		setDefaultButton(isUserDefined ? 10003 : 10014);
		}


/**
 *  Return the data code whose value is copied back from each command reply.
 */
		protected String getNonEditableDataCode()
		{
			// Subclasses can return a different code to copy back from each reply.
			return "CQ";
		}


	protected int getState ()
	{
		// Passed to LookupUserHelperState. sendListCommand applies its NEVER rule only when this
		// returns 37, so here it never applies.
		return 36;
	}


/**
 *	sets the default CQ value on each line entry
 */
	protected void setDefaultDateClaimsReturned()
	{
		// An entry with no CQ, or with the literal "NEVER", shows DATE_NEVER instead. Its edited
		// flags are cleared so the substituted text is not taken as an edit of CQ.
		for (int c = 0; c < getListSize("LE"); c++)
		{
			DataList list1 = getListEntry("LE", c);

			if (list1 != null)
			{
				if (missingRequiredEntryData(list1, "CQ") ||
					Clib.strEqual (getEntryData(list1, "CQ"), "NEVER"))
				{
					setEntryData(list1, "CQ", DATE_NEVER);
					clearEntryDataEditedFlags(list1, "CQ");
				}
			}
		}
	}


/**
 *	Display a question dialog that indicates the user has no items checked out.
 */
	protected void displayNoItemsCheckedOutDialog ()
		{
		String[] buttonNames = new String[2];

		StringBuffer messageStringBuffer = new StringBuffer();
		messageStringBuffer.append(getSimpleData("UA"));
		messageStringBuffer.append("\n$<userID:3>");
		messageStringBuffer.append(getSimpleData("UO"));
		if (!missingRequiredSimpleData("Uk"))
			{
			messageStringBuffer.append("\n$<altID:3>");
			messageStringBuffer.append(getSimpleData("Uk"));
			}
		messageStringBuffer.append("\n$<no_checkouts>.");

		buttonNames[0] = getAnotherButtonLongName();
		buttonNames[1] = "$<nsbutton_close:u>";


		int status = displayCompletionDialog ("$<error:u>", messageStringBuffer.toString(), buttonNames);
		// Result 0 is the 'another user' button and clears the user. Any other result closes the
		// workflow.
		if (status == 0)
			{
			iGetUser.clearScreen(false);
			}
		else
			{
			close();
			}
		}


/**
 *	Initialize the items in the list.
 */
	protected void initInitialWA()
	{
		DataList list1;
		int sizeLE = getListSize("LE");

		// Sets wa to "N" and records each row's position in index. Lzz gets the same values, so
		// index later finds the Lzz row that holds the original CF. Lzz must have at least as many
		// entries as LE.
		for (int i = 0; i < sizeLE; i++)
		{
			list1 = getListEntry("LE", i);
			setEntryData(list1, "wa", "N");
			setEntryData(list1, "index", Integer.toString(i));

			list1 = getListEntry("Lzz", i);
			setEntryData(list1, "wa", "N");
			setEntryData(list1, "index", Integer.toString(i));
		}
	}


/**
 *	Select all items on the list.
 */
	protected void selectAll ()
		{

		for (int i = 0, sizeLE = getListSize("LE"); i < sizeLE; i++)
			{
			DataList list1 = getListEntry("LE", i);

			setEntryData(list1, "wa", "Y");

			// With ws "Y" and a wt date present, rows take the wt date as they are checked.
			if (Clib.strEqual(getSimpleData("ws"), "Y"))
				if (!missingRequiredSimpleData("wt"))
				{
					modifySelectedEntries();
				}
				
			}

		focusEntryDataField (getListEntry("LE", FIRST), "wa");
		}


/**
 *	This unchecks all items currently selected.
 */
	protected void uncheckSelectedEntries()
	{
		DataList list1, zeroListitem;
		int sizeLE = getListSize("LE");

		for (int i = 0; i < sizeLE; i++)
			{
			list1 = getListEntry("LE", i);
			// Relies on index being set by initInitialWA. A non-numeric index makes
			// Integer.valueOf throw.
			zeroListitem = getListEntry("Lzz", Integer.valueOf(getEntryData(list1, "index")));

			if (Clib.strEqual(getEntryData(list1, "wa"), "Y"))
			{
				// Puts back the original due date from Lzz before the row is unchecked.
				setEntryData(list1, "CF", getEntryData(zeroListitem, "CF"));

				setEntryData(list1, "wa", "N");
			}

			}

		focusEntryDataField (getListEntry("LE", FIRST), "wa");
	}


/**
 *	Force all selected items in list to match the current due date value.
 */
	protected void modifySelectedEntries()
		{
		DataList list1;
		int sizeLE = getListSize("LE");

		for (int i = 0; i < sizeLE; i++)
			{
			list1 = getListEntry("LE", i);

			if (Clib.strEqual(getEntryData(list1, "wa"), "Y"))
			{
				setEntryData(list1, "CF", getSimpleData("wt"));
			}
			}

		focusEntryDataField (getListEntry("LE", FIRST), "wt");
		}


/**
 *	Reset all items that were previously changed.
 */
	protected void unModifySelectedEntries()
		{
		DataList list1;
		DataList zeroListitem;
		int sizeLE = getListSize("LE");

		for (int i = 0; i < sizeLE; i++)
			{
			list1 = getListEntry("LE", i);
			// Restores original due dates on checked rows but leaves them checked.
			zeroListitem = getListEntry("Lzz", Integer.valueOf(getEntryData(list1, "index")));

			if (Clib.strEqual(getEntryData(list1, "wa"), "Y"))
			{
				setEntryData(list1, "CF", getEntryData(zeroListitem, "CF"));
			}
			}

		focusEntryDataField (getListEntry("LE", FIRST), "wt");
		}


/**
 *	This changes all items in the list that are currently selected (checked).
 */
	protected boolean updateSelectedEntry (DataList list1, int index)
		{
		DataList zeroListitem;
		boolean modified = false;

		// Acts only when ws is "Y". For an unchecked row whose CF still equals wt, the original is
		// restored. For a checked row, wt is reapplied to all checked rows. Here index is used
		// directly as the Lzz position. Returns true when the table needs a refresh.
		if (Clib.strEqual(getSimpleData("ws"), "Y"))
			{
			zeroListitem = getListEntry("Lzz", index);
			if (Clib.strEqual(getEntryData(list1, "wa"), "N"))
				{
				if (Clib.strEqual(getEntryData(list1, "CF"), getSimpleData("wt")))
					{
					setEntryData(list1, "CF", getEntryData(zeroListitem, "CF"));
					modified = true;
					}
				}
			else
				{
				if (!missingRequiredSimpleData("wt"))
					{
					modifySelectedEntries();
					modified = true;
					}
				}
			}

		return modified;
		}


/**
 *	Returns whether the item should be updated.
 */
	protected boolean isEntryEdited (DataList list1)
		{
		boolean ret = false;

		// Only checked rows with a changed CF are sent. A CF changed on an unchecked row is never
		// sent.
		if (Clib.strEqual(getEntryData(list1, "wa"), "Y"))
			{
			if (isEntryDataEdited(list1, "CF"))
				{
				ret = true;
				}
			}

		return ret;
		}


/**
 *	Send list entries with changes and set complete status.
 */
	protected int sendListCommand ()
		{
		int updateStatus = NO_CHANGES_MADE;

		for (int i = 0; i < getListSize("LE"); i++)
			{
			DataList list1 = getListEntry("LE", i);

			if (isEntryEdited(list1))
				{

				// 
				// If we are back dating the claims returned and the date was cleared, send NEVER instead.
				//
				if (getState() == 37 &&
					isEntryDataEdited(list1, "CQ") &&
					missingRequiredEntryData(list1, "CQ"))
				{
					setEntryData(list1, "CQ", "NEVER");
				}

				// Clearing first stops codes missing from this entry from carrying over from the
				// previous entry's send.
				clearSimpleData(entryDatacodes);

				copyFromEntry(list1, entryDatacodes);
				// MA is cleared so the message read after the send comes only from this command.
				clearSimpleData("MA");

				int status = sendCommand ("IW");
				// The reply message is stored on the entry whether the send succeeded or failed.
				setEntryData(list1, "MA", getSimpleData("MA"));

				// Only a positive status counts as failure. Zero or negative is treated as
				// success.
				if (status > 0)
					{
					updateStatus = INVESTIGATE_ERRORS;
					if (isSimpleDataPresent("MA"))
					{
						displayErrorMessage(getSimpleData("MA"));
					}
					else
					{
						displayExceptionMessage(status);
					}
				}
				else
					{
					// Copy the returned non-editable value back into the entry.
					String key = getNonEditableDataCode();
					if ( !missingRequiredSimpleData(key) )
						setEntryData (list1, key, getSimpleData(key));

					// Show entries without a claims returned date as never.
					setDefaultDateClaimsReturned();

					// Reset all list entry fields to the default saved state.
					list1.resetDatacodes("_ALL");
					if ( updateStatus == NO_CHANGES_MADE )
						updateStatus = CHANGES_MADE;
					}
				}
			}
		return updateStatus;
		}


/**
 *	Remaps (reassigns) the window when this relationship changes.
 */
	public void remapWindow()
		{
		super.remapWindow();

		StateObject returnedState = getReturnedFromState ();

		// When wh is "N" the user is cleared and when it is "Y" the user is loaded. Any other
		// value changes nothing.
		if (returnedState instanceof LookupUserHelperState)
			{
			if (Clib.strEqual(getSimpleData("wh"), "N"))
				{
				iGetUser.clearScreen(false);
				refreshScreen ();
				}
			else if (Clib.strEqual(getSimpleData("wh"), "Y"))
				{
				//	if no item were retrieved, display a dialog indicating the status
				if ( iGetUser.getUserDetails() &&
					( !isListPresent("LE") ||
					getListSize("LE") == 0 ) )
					{
					displayNoItemsCheckedOutDialog();

					//	refresh the screen
					refreshScreen();
					}
				else
					{
					//	set up current user
					iGetUser.setCurrentUser ();
					setDefaultDateClaimsReturned();
					refreshScreen ();
					setSelectedCell ("LE", 0, editCellNumber);
					}
				}
			}
		else if (returnedState instanceof MultipleUserSelectionState)
			{
			// If wa is not "Y", UO is cleared so no user ID is left over from the selection.
			if (Clib.strEqual(getSimpleData("wa"), "Y"))
				{
				//	if no item were retrieved, display a dialog indicating the status
				if ( iGetUser.getUserDetails() &&
					( !isListPresent("LE") ||
					getListSize("LE") == 0 ) )
					displayNoItemsCheckedOutDialog();
				else
					{
					//	set up current user
					iGetUser.setCurrentUser ();
					setDefaultDateClaimsReturned();
					}
				}
			else
				clearSimpleData ("UO");

			updateHelpers();
			updateButtons ();
			refreshScreen ();
			}
		else if ( !(returnedState instanceof DisplayUserState) )
			{
			// Returning from DisplayUserState skips the redraw.
			super.refreshScreen();
			}
		}


	/**
	 * Helpers and buttons are updated before every redraw, so they always match whether a user is
	 * loaded.
	 */
	public void refreshScreen()
	{
		updateHelpers();
		updateButtons ();
		super.refreshScreen();
	}

/**
 *	Handles user actions in this state.
 */
	public void handleUserAction (ActionObject actionObject)
		{
		switch (getActionType (actionObject))
			{
			case ActionObject.ACTION_ACTION_HELPER :	// helper action
				switch (getHelperActionId (actionObject))
					{
					case LOOKUP_USER_HELPER :
						startActionHelper (new LookupUserHelperState(getState(), iGetUser));
						break;

					case DISPLAY_USER_HELPER :
						startChildState (new DisplayUserState());
						break;
					}
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON :	// next step
				switch (getNextStepActionId (actionObject))
					{
					case 10009 :	// close
						close ();
						break;

					case 10015 :	// another user
						iGetUser.clearScreen(false);
						lastSelectAllState = "N";
						refreshScreen ();
						focusSimpleDataField (iGetUser.getUserIDField());
						if ( Clib.strEqual(getLookupProperty(), "Y") )
							{ startActionHelper (new LookupUserHelperState(getState(), iGetUser)); }
						break;

					case 10014 :	// get user
					case 10003 :	// modify
						fetchScreenData ();
						// Both buttons share this path. isNewUser, not the button id, decides
						// between loading a user and sending changes.
						if (!iGetUser.isNewUser ())
							{
							boolean perform = true;

							// With ws "Y" a wt date is required, and nothing is sent without one.
							if (!missingRequiredSimpleData("ws") &&
								Clib.strEqual(getSimpleData("ws"), "Y") &&
								missingRequiredSimpleData("wt"))
							{
								perform = false;
								displayErrorMessage ("$<no_due_date_specified>");
								focusSimpleDataField ("wt");
							}

							if (perform)
								{
								int status = sendListCommand ();
								// After any failed send the user is cleared, so the list must be
								// loaded again.
								if (status == INVESTIGATE_ERRORS)
									iGetUser.clearScreen(false);
								refreshScreen ();
								}
							}
						else
							{
							getUser ();
							refreshScreen ();
							setSelectedCell ("LE", 0, editCellNumber);
							}
						break;
					}
				break;

			case ActionObject.ACTION_SCREEN_BUTTON :	// screen button
				switch (getScreenButtonActionId (actionObject))
					{
					case 507 :	// current user
						iGetUser.getCurrentAPIUser ();
						getUser ();
						refreshScreen ();
						setSelectedCell ("LE", 0, editCellNumber);
						break;
					}
				break;

			case ActionObject.ACTION_WINDOW :	// window action
				switch (getWindowActionId (actionObject))
					{
					case WindowActionObject.WINDOW_ACTION_ACTIVATED :
						iGetUser.setCurrentAPIUser ();
						refreshCurrent ();
						break;
					}
				break;

			case ActionObject.ACTION_TRANSPARENT :	// check data
				fetchScreenData ();

				// lastSelectAllState records the last applied wr value. Check data events from
				// other widgets therefore do not rerun select all or uncheck.
				if (!Clib.strEqual(lastSelectAllState, getSimpleData("wr")))
					{
					if (Clib.strEqual(getSimpleData("wr"), "Y"))
						{
						selectAll();
						lastSelectAllState = "Y";
						}
						
					else
					if (Clib.strEqual(getSimpleData("wr"), "N"))
						{
						uncheckSelectedEntries();
						lastSelectAllState = "N";
						}

					VelsanixTable aTable = currentScreen.getTable("LE");

					if (aTable != null)
					{
						refreshTable (aTable, "LE");
					}
					}
				else // lastSelectAllState == getSimpleData("wr")
				{

				// ws "Y" applies wt to checked rows. ws "N" restores their originals and clears
				// wt.
				if (Clib.strEqual(getSimpleData("ws"), "Y"))
					{
					if (!missingRequiredSimpleData("wt"))
						{
						modifySelectedEntries();
						VelsanixTable aTable = currentScreen.getTable("LE");
						if (aTable != null)
							{ refreshTable (aTable, "LE"); }
						}
					}
				else
					if (Clib.strEqual(getSimpleData("ws"), "N"))
						{
						unModifySelectedEntries ();
						clearSimpleData("wt");
						refreshScreen ();
						}
				}
				break;

			case ActionObject.ACTION_TABLE_ROW :	// table row action
				switch (getTableRowActionId (actionObject))
					{
					case TableRowAction.TABLE_ROW_ACTION_SELECT :	// row modified
						fetchScreenData ();
						DataList listEntry = getSelected("LE");
						if (missingRequiredSimpleData("NQ"))
							{
							// Make the selected entry the current item.
							NewItemImpl newItem = new NewItemImpl (stack);
							newItem.setCurrentAPIItemFromEntry(listEntry);
							}

						int er = getSelectedIndex("LE");
						// The selected index is negative when no row is selected.
						if (er >= 0 && listEntry != null)
							if (updateSelectedEntry(listEntry, er))
								{
								VelsanixTable aTable = currentScreen.getTable("LE");
								if (aTable != null)
									{ refreshTable (aTable, "LE");}
								}
						break;

					case TableRowAction.TABLE_ROW_ACTION_CELL_SELECT :	// single click on a cell
						int row = ((TableRowAction) actionObject).getClickRow();
						int col = ((TableRowAction) actionObject).getClickColumn();
						// Negative click coordinates fall back to the first row and the edit
						// column.
						if (row < 0) row = 0;
						if (col < 0) col = editCellNumber;
						setSelectedIndex("LE", row);
						setSelectedCell("LE", row, col);
						break;

					default :
						break;
					}
				break;
			}
		}


//Setup user keys is used to set up any user keys needed by this state.
protected void setupUserKeys ()
	{
	// Called by getUserDetails before each eR request. Subclasses can override it, editUserKeys
	// and displayList to change the request or react to the list.
	setSimpleData ("gx", "N");
	setSimpleData ("DK", ConfigLib.getSystem("dspuseraddress_global"));
	setSimpleData ("DD", "N");
	setSimpleData ("DF", "Y");
	setSimpleData ("DG", "N");
	setSimpleData ("d6", "N");
	setSimpleData ("d7", "N");
	setSimpleData ("DP", "N");
	setSimpleData ("dd", "N");
	setSimpleData ("Dn", "N");
	setSimpleData ("Dz", "N");
	setSimpleData ("de", "Y");
	setSimpleData ("d8", "N");
	}

// Edit user keys is called after the user is found and before the list is retrieved.
protected void editUserKeys ()
	{
	}


// Called after the list has been retrieved.
protected void displayList()
	{
	}



/**
 *	Gets the user information for the currently selected patron.
 */
	protected boolean getUser()
	{
		// Returns true when the user record was found, even if the user has no items.
		boolean userRetrieved = false;

		if ( iGetUser != null )
		{
			userRetrieved = iGetUser.getUserDetails();

			if ( userRetrieved )
			{
				//	if no item were retrieved, display a dialog indicating the status
				if ( !isListPresent("LE") ||
					getListSize("LE") == 0 )
					displayNoItemsCheckedOutDialog();
				else
				{
					setDefaultDateClaimsReturned();
					//	set up current user
					iGetUser.setCurrentUser ();
				}
			}
			else
			{
				iGetUser.clearScreen(false);
			}
		}
		return userRetrieved;
	}

	protected BasicScreen getScreen ()
	{
		return new UserChargesScreen();
	}
	
	class GetUserImpl extends NewUserImpl implements INewUser
	{
		public GetUserImpl (StackSpace space)
		{
			super(space);
		}

	/**
	 *	Get all user details.
	 */
		public boolean getUserDetails()
			{
			boolean used = false;

			// An empty UM takes the library default property. The value "ALL", whether entered or
			// from the property, is cleared before the request.
			if (missingRequiredSimpleData("UM"))
				{
				setSimpleData ("UM", UserChargesState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
				}
			if (Clib.strEqual(getSimpleData("UM"), "ALL"))
				{
				clearSimpleData ("UM");
				}
			
			UserChargesState.this.setupUserKeys ();
	
			// InitLE array used to define the list.
			if (!(isListPresent("LE")))
				{ createList ("LE"); }

			boolean goAgain;
			int ret;
			// The loop repeats only after findUserByPreviousId succeeds, so eR is retried with the
			// user it found. Every other outcome exits after one pass.
			do
				{
				goAgain = true;
				ret = sendCommand ("eR");
				if (ret == 0)
					{
					used = true;
					UserChargesState.this.editUserKeys ();
					ret = sendCommand ("eB");
					if (ret == 0 && getListSize("LE") > 0)
						{
						UserChargesState.this.displayList ();

						// Lzz is rebuilt only when eB returns a non-empty list. It keeps the
						// original values that the restore paths read back.
						removeList("Lzz");
						copyList("LE", "Lzz");

						UserChargesState.this.initInitialWA();
						}
					}
				else if (ret == 2)
					{
					ret = findUserByPreviousId (2);
					if (ret == 0)
						{
						goAgain = false;
						if (!("IDAC".equals (getSimpleData ("EB"))))
							{ UserChargesState.this.displayWarningMessage("$(18333)"); }
						}
					else if (ret == 18334) // Too many matching users
						{
						UserChargesState.this.startActionHelper (new MultipleUserSelectionState());
						// Multiple matches open the selection state, and ret is reset to 0 so no
						// error message is shown.
						ret = 0;
						}
					}
				} while (!goAgain);

			// A nonzero ret from the last step shows the MA text if present, otherwise the
			// exception message.
			if (ret != 0)
				{
				if (isSimpleDataPresent("MA"))
					UserChargesState.this.displayErrorMessage (getSimpleData ("MA"));
				else
					UserChargesState.this.displayExceptionMessage (ret);
				}
	
			// True once eR has succeeded, even if eB then failed.
			return used;
			}
	}


}
