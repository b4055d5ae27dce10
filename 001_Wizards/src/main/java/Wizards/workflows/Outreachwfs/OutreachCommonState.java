package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.OutreachCompositeScreen;

import Wizards.workflows.Circwfs.NewUserImpl;
import Wizards.workflows.Circwfs.RegisterNewUserState;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 *  OutreachCommonState - A StateObject to share Outreach state code.
 */
public abstract class OutreachCommonState extends StateObject
{
		/**The one and only screen currently in use by OutreachCommonState.
		 */
		protected OutreachCompositeScreen currentScreen = null;

		/**
		 * This is the action id of the Return to List button. ModifyTemplateState uses the literal
		 * 66 for its own return action.
		 */
		public final	static	int	RETURN_TO_LIST = 66;

		/**HelperAction ID for NewUser action. Identifier must match ID set for handler used.
		 */
		public static final int REGISTER_NEW_USER_HELPER_ID = 1;
		/**HelperAction ID for UserLostCard action. Identifier must match ID set for handler used.
		 */
		public static final int USER_LOST_CARD_HELPER_ID = 2;

		/**System property identifying existence of new user registration helper.
		*/
		protected String regNewUserHelperProperty = null;

		/**System property identifying existence of lost library card helper.
		*/
		protected String lostCardHelperProperty = null;

		/**System property identifying the default user index to use when searching.
		*/
		protected String indexProperty = null;

		/**System property identifying the default library to use when searching.
		*/
		protected String libraryProperty = null;

		/**The title for the state defined by the subclass.
		 */
		protected String screenTitle = null;

		/**The DataList entry to be shown when the State is started.
		 */
		protected DataList displayEntry = null;

		/**Determines whether current user has an Outreach record.
		*/
		protected boolean OutreachUser = false;

		/**Determines whether current user has an Outreach record and it is being displayed.
		*/
		protected boolean displayingOutreach = false;

	/*============================================================
	* addButtons()
	*============================================================*/
	/**Add the next step buttons for this state.
	*/
	protected abstract void  addButtons();
	/*==========================================================END=
	* addButtons()
	*============================================================*/

	/*============================================================
	 * updateButtons()
	 *============================================================*/
	/**Update the next step buttons for the current state of the screen.
	 */
	protected abstract void  updateButtons();
	/*==========================================================END=
	 * updateButtons()
	 *============================================================*/

	/**Set defaults as specified by the individual workflows.
	 */
	protected void  setDefaults()
	{
	} /* OutreachCommonState.setDefaults */

	/*============================================================
	 * startState()
	 *============================================================*/
	/**Set the defaults and display the Lookup screen or a User display
	 * screen.
	 */
	protected void  startState()

	/*==========================================================END=
	 * startState()
	 *============================================================*/
	{
		NewUserImpl clearUser = new NewUserImpl(stack);
		clearUser = new NewUserImpl(stack);
		// The state starts with all outreach data and the result list cleared. Only the fields in
		// OutreachDef.SearchOptions are kept.
		clearOutreachData(true);

		// The screen must exist before any call that reads currentScreen. updateButtons and
		// updateScreenTitle use it without a null check.
		currentScreen = new OutreachCompositeScreen();

		addButtons();
		addHelpers();

		// clear any previous search value
		if (!missingRequiredSimpleData("wb"))
		{
			clearSimpleData("wb");
		}

		// A given entry skips the search form: it is looked up and displayed before the first
		// draw.
		if (displayEntry != null)	// the single entry is available
		{
			displayEntry(displayEntry);
			drawScreen(currentScreen, true);
		}
		else	// the search is performed
		{
			updateScreenTitle();
			setSearchPreferences();
			drawScreen(currentScreen, true);

			focusSimpleDataField("wb");
		}
	} /* OutreachCommonState.startState */

	/*============================================================
	 * updateScreenTitle()
	 *============================================================*/
	/**Determine the appropriate screen title for the current state.
	 */
	protected void  updateScreenTitle()

	/*==========================================================END=
	 * updateScreenTitle()
	 *============================================================*/
	{
		// A shown record uses the subclass title, and no title is set if that title is null.
		// Otherwise a non-empty list gets the user-list title, and anything else gets the lookup
		// title.
		if (currentScreen.getShowFolders())
		{
			if (screenTitle != null)
			{
				setScreenTitle(screenTitle);
			}
		}
		else if (!isListEmpty("LA"))
		{
			setScreenTitle("$<list_of_users_cs>");
		}
		else
		{
			setScreenTitle("$<lookup_user>");
		}
		drawScreenTitle();
	} /* OutreachCommonState.updateScreenTitle */

	/*============================================================
	 * addHelpers()
	 *============================================================*/
	/**Makes the helpers for this state available based on system properties.
	 */
	protected void  addHelpers()

	/*==========================================================END=
	 * addHelpers()
	 *============================================================*/
	{
		removeHelperButtons();

		// A helper is offered only when the subclass set its property name and that property is
		// exactly "Y". ModifyOutreachState never sets regNewUserHelperProperty, so it never gets
		// the register-new-user helper.
		if ((lostCardHelperProperty != null)
				&& Clib.strEqual(getProperty(lostCardHelperProperty), "Y"))
		{
			addActionHelper(USER_LOST_CARD_HELPER_ID, "1userlst", "$<circ_ckout_wfsl3_balloon>");
		}

		if ((regNewUserHelperProperty != null)
				&& Clib.strEqual(getProperty(regNewUserHelperProperty), "Y"))
		{
			addActionHelper(REGISTER_NEW_USER_HELPER_ID, "1regiusr", "$<circ_ckout_wfsl2_balloon>");
		}
	} /* OutreachCommonState.addHelpers */

	/*============================================================
	 * setSearchPreferences()
	 *============================================================*/
	/**Sets specific search preferences and defaults based on the field
	 *specified by the subclass and the specified system properties.
	 */
	protected void  setSearchPreferences()

	/*==========================================================END=
	 * setSearchPreferences()
	 *============================================================*/
	{
		// This puts the default index (wa) and library (UM) back, overwriting whatever the user
		// last chose. clearOutreachData keeps both fields, so they are not reset on their own.
		setSimpleData("wa", getProperty(indexProperty));

		setSimpleData("UM", getProperty(libraryProperty));
	} /* OutreachCommonState.setSearchPreferences */

	/*============================================================
	* setDisplayFlags()
	*============================================================*/
	/**Sets the display flags used by the user requests.
	*/
	protected void  setDisplayFlags()

		/*==========================================================END=
		* setDisplayFlags()
		*============================================================*/
	{
		// These flags go with every lookup. displayEntry and findSingleUser then override DK, DF
		// and de (displayEntry also d6, d8 and gx) for a single-record display.
		setSimpleData("DK", "Y");
		setSimpleData("DD", "Y");
		setSimpleData("de", "Y");
		setSimpleData("DF", "Y");
		setSimpleData("DG", "N");
		setSimpleData("Dn", "Y");
		setSimpleData("Dz", "Y");
		setSimpleData("dd", "N");
		setSimpleData("DP", "N");
		setSimpleData("gx","Y");
		setSimpleData("d6", "N");
		setSimpleData("d8", "Y");

	} /* OutreachCommonState.setDisplayFlags */

	/*============================================================
	 * handleUserAction()
	 *============================================================*/
	/**Respond to user-action events. The state will get events from the
	 * ActionTypes defined in the ActionObject when the user performs
	 * a defined action on the screen. This may be either static call-outs
	 * from wizard buttons, or dynamic events from lists or text fields.</P>
	 *<P>All dynamic events are delegated to private methods, since they all
	 * need to fetch data from the screen.
	 */
	public void  handleUserAction(ActionObject action)

	/*==========================================================END=
	 * handleUserAction()
	 *============================================================*/
	{
		// Action types not listed here are ignored.
		switch (getActionType(action))
		{
		case ActionObject.ACTION_ACTION_HELPER :  handleHelpers(action); 			break;
		case ActionObject.ACTION_TABLE_ROW:  handleTableRow(action); 			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON :  handleButtons(action);			 break;
		case ActionObject.ACTION_SCREEN_BUTTON :  handleScreenButtons(action);	break;
		} // switch (getActionType(action))
	} /* OutreachCommonState.handleUserAction */

	/*============================================================
	 * handleButtons()
	 *============================================================*/
	/**Stub to recognize the events for each of the workflow defaults and call;
	 * <ul>
	 *		<li> onSearch(), onCreate(), and onModify() as required<br>
	 * </ul>
	 */
	protected void  handleButtons(ActionObject action)

	/*==========================================================END=
	 * handleButtons()
	 *============================================================*/
	{
		switch (getNextStepActionId(action))
		{
		// Every action except close fetches the screen values first, so handlers act on the
		// current fields and selection.
		case 50   :  fetchScreenData();
																		 onSearch();
																		 refreshScreen();
																		 // When a search returns a list rather than one
																		 // record, the first row is selected so that Modify
																		 // or a double click has a target.
																		 if (!displayingOutreach && isListPresent("LA"))
																		 {
																			setSelectedIndex("LA", 0);
																		 }
																		 break;
		case 10003  :  fetchScreenData();
																		 onDisplay();
																		 // The screen is refreshed only when a record was
																		 // opened; otherwise it stays as is, with any error
																		 // already shown.
																		 if (displayingOutreach)
																		 {
																			refreshScreen();
																		 }
																		 break;
		case 10005   :  fetchScreenData();
																		 onModify();
																		 if (displayingOutreach)
																		 {
																			refreshScreen();
																		 }
																		 break;
		case 10015  :  fetchScreenData();
																		 onAnother();
																		 refreshScreen();
																		 break;
		case 10009    :  onClose();
																		 break;
		case 10007 	:  fetchScreenData();
																	 onRemove();
																	 if (displayingOutreach)
																	 {
																		refreshScreen();
																	 }
																	 break;
		case 10013   :  fetchScreenData();
																	 onCreate();
																	 if (displayingOutreach)
																	 {
																			refreshScreen();
																	 }
																	 break;
		// The list is kept (clearOutreachData(false)). The first row is reselected, not the row
		// chosen before.
		case RETURN_TO_LIST   				  	:  fetchScreenData();
																	 onReturnToList();
																	 refreshScreen();
																	 if (!isListEmpty("LA"))
																	 {
																			setSelectedIndex("LA", 0);
																	 }
																	 break;
		} /* switch (getNextStepActionId(action)) */
	} /* OutreachCommonState.handleButtons */

	/*============================================================
	 * handleHelpers()
	 *============================================================*/
	/**Private method identifies the helper which has been triggered by
	 * a button on the screen and takes the necessary steps to activate
	 * the helper's wizard.
	 */
	private void  handleHelpers(ActionObject action)

	/*==========================================================END=
	 * handleHelpers()
	 *============================================================*/
	{
		// These ids must match the ids passed to addActionHelper in addHelpers; an unknown id does
		// nothing.
		switch (getHelperActionId(action))
		{
		case REGISTER_NEW_USER_HELPER_ID:
			startActionHelper(new RegisterNewUserState());
			break;
		case USER_LOST_CARD_HELPER_ID:
			startActionHelper(new UserLostCardState());
			break;
		} // switch
	} /* OutreachCommonState.handleHelper */

	/*============================================================
	 * handleTableRow()
	 *============================================================*/
	/**Handle events from double-clicking on the table.
	 *<P>In which case we start the action specified...
	 * please see handleTableDoubleClick() in the respective state objects.</P>
	 */
	protected void  handleTableRow(ActionObject action)

	/*==========================================================END=
	 * handleTableRow()
	 *============================================================*/
	{
		switch (getTableRowActionId(action))
		{
		// Only a double-clicked table row is routed, to the subclass's handleTableDoubleClick.
		case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
			handleTableDoubleClick();
			break;
		} // switch
	} /* OutreachCommonState.handleTableRow */

	/*============================================================
	 * handleScreenButtons()
	 *============================================================*/
	/**Dispatches ScreenButton() events to the appropriate toolbar-button
	 * handlers.
	 *<P>Note that we fetch the screen data so that we can work off of
	 * the current table selections.</P>
	 */
	private void  handleScreenButtons(ActionObject action)

	/*==========================================================END=
	 * handleScreenButtons()
	 *============================================================*/
	{
		// The screen values are fetched once here so that both the search and the current-user
		// action work from the current fields and selection.
		fetchScreenData();
		switch (getScreenButtonActionId(action))
		{
		case 50:
			onSearch();
			refreshScreen();
			if (!displayingOutreach && isListPresent("LA"))
			{
				setSelectedIndex("LA", 0);
			}
			break;
		case 53   :
			// load and display the current API user
			getCurrent();
			refreshScreen();
			break;
		} // switch(getScreenButtonActionId(action))
	} /* OutreachCommonState.handleScreenButtons */

	/**Process an onAnother event.
	*/
	protected void  onAnother()
	{
		// This resets to an empty lookup: both flags are cleared, the list is removed, "wb" is
		// emptied, and the default index and library are restored.
		OutreachUser = false;
		displayingOutreach = false;
		showFolders(false);
		currentScreen.editMode(false);
		clearOutreachData(true);
		setSearchPreferences();
		clearSimpleData("wb");
		updateButtons();
		updateScreenTitle();
		addHelpers();
	} /* OutreachCommonState.onAnother */

	/**Process an onClose event.
	*/
	protected void  onClose()
	{
		super.close();

	} /* OutreachCommonState.onClose */

	/**Process an onCreate event.
	* <P>The process is as follows:</P>
	* <OL>
	* <LI>If displayingOutreach is true
	*	<OL compact type=a>
	*		<LI>Set "gx" to "N" and "Set If Resuming Outreach"(U3) to "Y"
	*		<LI>Save vC, vI, vM, vJ and vN, clearing vI, vM, vJ and vN
	*		<LI>Set "Total Items Requested"(vE) to zero if it is missing
	*		<LI>Call sendEditUserPartB(), and if true
	*			<OL compact type=i>
	*				<LI>Restore the saved values
	*				<LI>Call sendEditUserPartB() again, and if true set OutreachUser,
	*					leave edit mode and update the available buttons
	*			</OL>
	*	</OL>
	* <LI>Else call onDisplay() to obtain the User Info.
	* </OL>
	*/
	protected void  onCreate()
	{
		if (displayingOutreach)
		{
			// Creating sends Eb twice. The first send goes with the dates vI, vM, vJ and vN
			// cleared and vE defaulted to "0"; the second goes with the saved values restored. If
			// the first send fails, the saved date values are put back and no second send is made.
			setSimpleData("gx", "N");
			setSimpleData("U3", "Y");

			// vC is saved but not cleared, so only the four date fields are empty in the first
			// send.
			String active = getSimpleData("vC");
			String last = getSimpleData("vI");
			clearSimpleData("vI");
			String start = getSimpleData("vM");
			clearSimpleData("vM");
			String ehours = getSimpleData("vJ");
			clearSimpleData("vJ");
			String end = getSimpleData("vN");
			clearSimpleData("vN");
			// An empty vE is set to "0" here; otherwise sendEditUserPartB would delete it before
			// sending.
			if (missingRequiredSimpleData("vE"))
			{
				setSimpleData("vE", "0");
			}

			if (sendEditUserPartB())
			{
				setSimpleData("vC", active);
				setSimpleData("vI", last);
				setSimpleData("vM", start);
				// vJ is restored only if it is missing after the first send; any value present at
				// that point is kept.
				if (missingRequiredSimpleData("vJ"))
				{
					setSimpleData("vJ", ehours);
				}
				setSimpleData("vN", end);

				// OutreachUser becomes true only when both sends succeed.
				if (sendEditUserPartB())
				{
					OutreachUser = true;

					currentScreen.editMode(false);

					updateButtons();
				} /* if sendEditUserPartB succeeds */
			} /* if sendEditUserPartB succeeds */
			else
			{
				setSimpleData("vI", last);
				setSimpleData("vM", start);
				if (missingRequiredSimpleData("vJ"))
				{
					setSimpleData("vJ", ehours);
				}
				setSimpleData("vN", end);
			}
		} /* if */
		else
		{
			onDisplay();
		} /* else */
	} /* OutreachCommonState.onCreate */

	/**Process an onDisplay event for a single record.
	* <P>The list selection is saved before the entry is displayed and restored
	* afterwards if no outreach record is being displayed.</P>
	*/
	protected void  onDisplay()
	{
		// Row 0 is the fallback when there is no list.
		int rowIndex = 0;

		if (isListPresent("LA"))
		{
			rowIndex = getSelectedIndex("LA");	// save user selected outreach_user row
		}

		// getSelectedEntry returns null when there is no list or no selection. displayEntry then
		// shows nothing but still updates the buttons.
		displayEntry(getSelectedEntry());

		// restore user outreach_user selection
		if (!displayingOutreach && isListPresent("LA"))
		{
			setSelectedIndex("LA", rowIndex);
		}
	} /* OutreachCommonState.onDisplay */

	/**Process an onModify event.
	* <P>The process is as follows:</P>
	* <OL>
	* <LI>If displayingOutreach is true
	*	<OL compact type=a>
	*		<LI>Set "gx" to "N"
	*		<LI>Call sendEditUserPartB()
	*	</OL>
	* <LI>Otherwise we call onDisplay() to fetch the outreach info.
	* </OL>
	*/
	protected void  onModify()
	{
		if (displayingOutreach)
		{
			// "gx" is "N" for a save; displayEntry sets it to "Y" for a lookup.
			setSimpleData("gx", "N");
			// The result is not used here; sendCommandHandleError has already shown any error.
			sendEditUserPartB();
		}
		else
		{
			onDisplay();
		}

	} /* OutreachCommonState.onModify */

	/**Process an onRemove event.
	* <P>The process is as follows:</P>
	* <OL>
	* <LI>If displayingOutreach is true
	*	<OL compact type=a>
	*		<LI>Set "Set If Resuming Outreach"(U3) to "N"
    *       <LI>Set "Restored Block Information"(d6) to "N"
    *       <LI>Set "Restored Patron Flags Message"(d8) to "N"
	*		<LI>Call the EditUser-Part2<CODE>(Eb)</CODE>, and if <CODE>true</CODE>
	*			<OL compact type=i>
	*				<LI>Set «User is Active In Outreach (vC)» to "N"
	*				<LI>Send the <CODE>(eC)</CODE> command
	*				<LI>Set OutreachUser to false.
	*				<LI>Update the available buttons
	*			</OL>
	*	</OL>
	* <LI>Otherwise we call onDisplay() to fetch the outreach info.
	* </OL>
	*/
	protected void  onRemove()
	{
		if (displayingOutreach)
		{
			// These flags are sent with Eb. vC is set to "N" only after Eb succeeds, and eC is
			// sent after that.
			setSimpleData("U3", "N");
			setSimpleData("d6", "N");
			setSimpleData("d8", "N");

			if (sendEditUserPartB())
			{
				setSimpleData("vC", "N");
				// The eC return code is not checked; OutreachUser is cleared even when eC reports
				// an error, which is still displayed.
				sendCommandHandleError("eC");
				OutreachUser = false;
				updateButtons();
			}


		}
		else
		{
			onDisplay();
		}
	} /* OutreachCommonState.onRemove */

	/**Process an onReturnToList event.
	* <P>We return the screen to its previous (OutreachUser) state.
	* </P>
	*/
	protected void  onReturnToList()
	{
		// Unlike onAnother, this keeps both the list "LA" and the search value "wb", so the user
		// returns to the same results.
		OutreachUser = false;
		displayingOutreach = false;
		showFolders(false);
		currentScreen.editMode(false);
		clearOutreachData(false);
		setSearchPreferences();
		updateButtons();
		updateScreenTitle();
	} /* OutreachCommonState.onReturnToList */

	/**Process an onSearch event.
	* <P>The search and response is processed as follows.</P>
	* <OL>
	* <LI>Set EB to equal 'Search Option' field (wa)<br>
	* <LI>Check that the 'Library' field (UM) is filled in by the user<br>
	*		<UL compact>
	*			<LI>If the Library field is empty
	*				<UL compact>
	*					<LI>Display the error message (3687) and&nbsp;&nbsp;&nbsp;
	*						cancel this method<br>
	*				</UL>
	*		</UL>
	* <LI>Check that the 'Search For' field (wb) is filled in by the user<br>
	*		<UL compact>
	*			<LI>If the Search For field is empty or blank
	*				<UL compact>
	*					<LI>Display the error message (361) and &nbsp;&nbsp;&nbsp;
	*						cancel this method<br>
	*				</UL>
	*			<LI>Otherwise<br>
	*				<UL compact>
	*					<LI>Set EA to equal 'Search For' field<br>
	*				</UL>
	*		</UL>
	* <LI>Send the searchReq <CODE>(ZA)</CODE><br>
	* <LI>If there were no errors<br>
	*		<UL compact>
	*			<LI>If the list has no records in it, look up and display
	*				a single user.
	*			<LI>Otherwise update the buttons and screen title for the list.
	*		</UL>
	* </OL>
	*/
	protected void  onSearch()
	{
		int retval = 0;

		// Clear the existing data out of the outreach area, make it ready for return info
		clearOutreachData(true);

		// The display flags are reset before every search, which undoes the "N" overrides left by
		// an earlier single-record display.
		setDisplayFlags();

		// EB is copied even when the checks below fail.
		setSimpleData("EB", getSimpleData("wa"));

		// The library (UM) is checked before the search value, so only the first missing field is
		// reported.
		if (!missingRequiredSimpleData("UM"))
		{
			if (!missingRequiredSimpleData("wb"))
			{
				setSimpleData("EA", getSimpleData("wb"));
			}
			else
			{
				retval = -1;
				displayExceptionMessage(361);
			}
		}
		else
		{
			retval = -1;
			displayExceptionMessage(3687);
		}

		// retval stays 0 unless a check fails; a -1 from the checks skips the ZA request.
		if (retval == 0)
		{
			retval = sendCommandHandleError("ZA");
		}

		if (retval == 0)
		{
			// findSingleUser sends eR with the current fields, not with a list entry.
			if (isListEmpty("LA"))
			{
				findSingleUser();	// search was a success but only found one user
				// so treat it like a "current" user
			}
			else
			{
				updateButtons();
				updateScreenTitle();
			}
		}
	} /* OutreachCommonState.onSearch */

	/**
	* Display a DataList entry.
	* <P>Nothing is displayed for a null entry or an entry without a user key.</P>
	*@param list The DataList entry to display.
	*/
	protected void  displayEntry(DataList list)

	/*==========================================================END=
	* displayEntry
	*============================================================*/
	{
		// An entry without a user key "UO" is skipped, but the buttons are still updated.
		if (list != null && !missingRequiredEntryData(list, "UO"))
		{
			setSimpleData("DK", "N");
			setSimpleData("DF", "N");
			setSimpleData("de", "N");
			setSimpleData("d6", "N");		// Restored Block Information - no
			setSimpleData("d8", "Y");		// Restored Patron Flags Message - yes
			setSimpleData("gx", "Y");

			// This repeats the check above, so UO is always copied. Uk is copied only when
			// present; otherwise the Uk already set stays.
			if (!missingRequiredEntryData(list, "UO"))
			{
				setSimpleData("UO", getEntryData(list, "UO"));
			}

			if (!missingRequiredEntryData(list, "Uk"))
			{
				setSimpleData("Uk", getEntryData(list, "Uk"));
			}

			// On failure the outreach fields are cleared but the list is kept, so another row can
			// be picked.
			if (sendEditUserPartA())
			{
				showFolders(true);
				displayingOutreach = true;
				setDefaults();

				updateScreenTitle();
				// The user becomes the current API user only after a successful lookup.
				setCurrent();
			}
			else
			{
				clearOutreachData(false);
				setSearchPreferences();
			}
		} // if list

		updateButtons();

	}	 /* OutreachCommonState.displayEntry */

	/**Send a command and handle the error response.
	*@param command	the CICO command to send.
	*@return retval	the return value (0=NO_ERROR, else ERROR)
	*/
	protected int  sendCommandHandleError(String command)
	{
		// Only positive codes are treated as errors and reported. 0 means success, and a negative
		// value is returned unchanged with no message.
		int retval = sendCommand(command);

		if (retval > 0)
		{
			retval = processExceptions(retval);
		}

		return retval;
	} /* OutreachCommonState.sendCommandHandleError */

	/**Method to handle specific error conditions returned
	* as a result of trying to send a command. For some codes the
	* system message is shown if present, otherwise the exception
	* message is displayed.
	*@param retval	the exception code returned
	*@return exception the exception code returned
	*/
	protected int  processExceptions(int retval)

	/*==========================================================END=
	 * processExceptions()
	 *============================================================*/
	{
		// For these four codes the server message in "MA" is shown if present; every other code
		// gets its numbered exception message.
		switch (retval)
		{
		case 22:
		case 23:
		case 59:
		case 67:
			displayTheErrorMessage(retval);
			break;
		default:
			displayExceptionMessage(retval);
		}

		return retval;
	} /* OutreachCommonState.processExceptions */

	/**Method to display error messages automatically.
	* <P>Display the system message, if it exists, for the error code
	*  encountered. Otherwise, display the exception message for the code.</P>
	*/
	private void  displayTheErrorMessage(int retval)

	/*==========================================================END=
	* displayTheErrorMessage()
	*============================================================*/
	{
		if (isSimpleDataPresent("MA"))
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
		{
			displayExceptionMessage(retval);
		}
	} /* OutreachCommonState.displayTheErrorMessage */

	/**Clear outreach information, but keep the search key fields.
	*/
	protected void  clearOutreachData(boolean clearList)
	{
		// This deletes every simple data item except the search fields, so the form keeps its
		// search values while results, keys and flags go. The list is removed only when asked and
		// not empty.
		deleteSimpleDataExcept(OutreachDef.SearchOptions);
		if (clearList && !isListEmpty("LA"))
		{
			removeList("LA");
		}
	} /* OutreachCommonState.clearOutreachData */

	/**Get the User.
	*/
	private boolean  sendDisplay2User()

	/*==========================================================END=
	* sendDisplay2User()
	*============================================================*/
	{
		int retval = 0;
		boolean succeeded = false;

		// On failure the user key and id are cleared, so the next lookup does not reuse them.
		if (sendCommandHandleError("eR") == 0)
		{
			succeeded = true;
		}
		else
		{
			clearSimpleData("UO");
			clearSimpleData("Uk");
		}
		return succeeded;
	}

	/**Send the "EditUser-Part1" command <CODE>(eB)</CODE>.
	* <P>If no "MN" code is returned the user has an outreach record; an "855"
	* code means the user has none.</P>
	*/
	protected boolean  sendEditUserPartA()

	/*==========================================================END=
	* sendEditUserPartA()
	*============================================================*/
	{
		int retval = 0;
		boolean succeeded = false;

		// OutreachUser is reset first so that a failed eB leaves it false.
		OutreachUser = false;
		if (sendCommandHandleError("eB") == 0)
		{
			// No "MN" after eB means the user has an outreach record, and "855" means none. Any
			// other MN returns false without calling proceedWithOperation.
			if (missingRequiredSimpleData("MN"))
			{
				OutreachUser = true;
				// This is called with true, so the base version always returns true here.
				succeeded = proceedWithOperation(OutreachUser);
			}
			else if (Clib.strEqual(getSimpleData("MN"), "855"))
			{
				// Passing false lets an override decide; ModifyOutreachState returns true so a
				// create can follow.
				succeeded = proceedWithOperation(OutreachUser);
				OutreachUser = false;
			} /* 855 from sendEditUserPartA() */
		}
		return succeeded;
	}

	/*============================================================
	* proceedWithOperation()
	*============================================================*/
	/**Handle failure specific to this method, allowing the method
	* to decide whether to proceed regardless of the success of the
	* request.
	*@param success	indicator of success for the previous event
	*@return proceed	flag to indicate the caller should proceed if true
	*/
	protected boolean  proceedWithOperation(boolean success)

	/*==========================================================END=
	* proceedWithOperation()
	*============================================================*/
	{
		// The base rule is that any failure stops the caller and shows the message in "MA".
		boolean proceed = true;

		if(!success)
		{
			proceed = false;
			displayErrorMessage(getSimpleData("MA"));
		}
		return proceed;
	}

	/**Send the "EditUser-Part2" command <CODE>(Eb)</CODE> to save the
	* outreach data.
	*/
	protected boolean  sendEditUserPartB()

	/*==========================================================END=
	* sendEditUserPartB()
	*============================================================*/
	{
		int retval = 0;
		boolean succeeded = false;

		// An empty vE and an empty vA are deleted rather than sent as empty values.
		if (missingRequiredSimpleData("vE"))
		{
			deleteSimpleData("vE");
		}

		/* Remove an empty route (vA) before sending */
		if (missingRequiredSimpleData("vA"))
		{
			deleteSimpleData("vA");
		}

		if (sendCommandHandleError("Eb") == 0)
		{
			// MA is removed after a successful save so an old message is not shown later.
			deleteSimpleData("MA");
			succeeded = true;
		}
		return succeeded;
	}

	/**Look for a single user based on the lookup fields.
	* <P>If we don't have a list with any records in it then we
	* try to search for a single record that matches
	* our criteria.  The results of that search will be displayed
	* like a requested patron. After that the buttons
	* will be updated.</P>
	*/
	protected void  findSingleUser()

	/*==========================================================END=
	* findSingleUser()
	*============================================================*/
	{
		setDisplayFlags();

		// An empty UC is deleted before eR is sent.
		if (missingRequiredSimpleData("UC"))
		{
			deleteSimpleData("UC");
		}

		// On success DK, DF and de are turned off as in displayEntry, but d6, d8 and gx are not
		// set here.
		if (sendDisplay2User())
		{
			setSimpleData("DK", "N");
			setSimpleData("DF", "N");
			setSimpleData("de", "N");

			if (sendEditUserPartA())
			{
				showFolders(true);
				displayingOutreach = true;
				setDefaults();

				updateScreenTitle();
				setCurrent();
			}
			else
			{
				setSearchPreferences();
			}
		}

		// The buttons are updated on every path, including a failed lookup.
		updateButtons();
	} /* OutreachCommonState.findSingleUser */

	/*============================================================
	* getSelectedEntry()
	*============================================================*/
	/**Get the currently selected user's information from the screen.
	*@return	the DataList associated with the currently selected item
	*				on the screen.
	*/
	protected DataList  getSelectedEntry()

	/*==========================================================END=
	* getSelectedEntry()
	*============================================================*/
	{
		DataList retval = null;				// Don't work on a null list.

		if (isListPresent("LA"))
		{
			retval = getSelected("LA");

			// A list with no selected row reports exception 16311, and the caller receives null.
			if (retval == null)
			{
				// This should never happen, there should be some selected
				// item in the list. But, we should be sure it doesn't crash.
				displayExceptionMessage(16311);
			}
		}
		else
		{
			// This should never happen, but should anyway provide
			// a sensible error message to the user in case it does.
			displayErrorMessage("$<cannot_continue:u>");
		}

		return retval;
	} /* OutreachCommonState.getSelectedEntry */

	/*============================================================
	* showFolders()
	*============================================================*/
	/**Show or hide the outreach folder.
	*
	*@param show	indicating whether to show the outreach folder
	*/
	protected void  showFolders(boolean show)

	/*==========================================================END=
	* showFolders()
	*============================================================*/
	{
		// Folders are always removed first; with a null screen they stay removed.
		removeFolders();
		if (currentScreen != null)
		{
			currentScreen.showFolders(show);

			if (show)
			{
				// Folder 1 is the outreach folder, and it is made the top tab.
				addFolder(1, "$<outreach:u>");
				setTopTab(1);
			}
		}
	} /* OutreachCommonState.showFolders */

	/*============================================================
	* displayUserMessage()
	*============================================================*/
	/**Display the current message prefixed with the user's
	* identifying information.
	*/
	protected void  displayUserMessage()

	/*==========================================================END=
	* displayUserMessage()
	*============================================================*/
	{
		// The prefix is the first present value of "UA", "UO" or "wb". If none is present, the
		// message starts with a single space.
		StringBuffer message = new StringBuffer("");

		if (!missingRequiredSimpleData("UA"))
		{
			message.append(getSimpleData("UA"));
		}
		else if (!missingRequiredSimpleData("UO"))
		{
			message.append(getSimpleData("UO"));
		}
		else if (!missingRequiredSimpleData("wb"))
		{
			message.append(getSimpleData("wb"));
		}

		message.append(" ");
		message.append(getSimpleData("MA"));
		displayErrorMessage(message.toString());
	} /* OutreachCommonState.displayUserMessage */

	/*============================================================
	 * getCurrent()
	 *============================================================*/
	/**Get the current user ID from the API.
	 */
	public void  getCurrent()
	/*==========================================================END=
	 * getCurrent()
	 *============================================================*/
	{
		// Clear the existing data out of the outreach area
		clearOutreachData(false);
		// getCurrentAPIUser runs after the clear and before findSingleUser, which then looks up
		// and displays that user.
		new NewUserImpl(stack).getCurrentAPIUser();

		findSingleUser();
	} /* OutreachCommonState.getCurrent */

	/*============================================================
	 * setCurrent()
	 *============================================================*/
	/**Record the displayed user as the current API user.
	 */
	protected void  setCurrent()

	/*==========================================================END=
	 * setCurrent()
	 *============================================================*/
	{
		// This is called only after a successful eB lookup, in displayEntry or findSingleUser.
		new NewUserImpl(stack).setCurrentAPIUser();
	}

	/*============================================================
	 * handleTableDoubleClick()
	 *============================================================*/
	/**Handle a double-click on the return data table.
	 * <P>a stub defined for each workflow
	 * </P>
	 */
	protected void  handleTableDoubleClick()

	/*==========================================================END=
	 * handleTableDoubleClick()
	 *============================================================*/
	{
		// do nothing
	} /* OutreachCommonState.handleTableDoubleClick */

} /* end class OutreachCommonState */
