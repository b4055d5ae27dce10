package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 *  ModifyOutreachState - A StateObject for the Modify Outreach information workflow.
 */
public class ModifyOutreachState extends OutreachCommonState
{

	/**  Create the ModifyOutreachState.
	 */
	public ModifyOutreachState()
	{
		// Both constructors set the same four hooks that OutreachCommonState reads: the title used
		// while a record is shown, and the property names that supply the default search index,
		// the library and the lost-card helper switch.
		screenTitle = "$<modify_outreach_information>";
		indexProperty = "PROP_ORCHMODIFY_USER_LKUP_RBD";
		libraryProperty = "PROP_ORCHMODIFY_USER_LKUP_LIBR_D";
		lostCardHelperProperty = "PROP_ORCHMODIFY_USER_LOST_CARD_H";
	} /* ModifyOutreachState.ModifyOutreachState */

	/**  Create the ModifyOutreachState with a single entry to display.
	 */
	public ModifyOutreachState(DataList displayEntry)
	{
		screenTitle = "$<modify_outreach_information>";
		indexProperty = "PROP_ORCHMODIFY_USER_LKUP_RBD";
		libraryProperty = "PROP_ORCHMODIFY_USER_LKUP_LIBR_D";
		lostCardHelperProperty = "PROP_ORCHMODIFY_USER_LOST_CARD_H";

		// A non-null entry makes startState display this entry at once instead of opening on the
		// search screen.
		this.displayEntry = displayEntry;
	} /* ModifyOutreachState.ModifyOutreachState */

		/*============================================================
		 * addButtons()
		 *============================================================*/
		/**Set the next step buttons for this state.
		 * <P>Initially:<br>
		 *			- Modify button disabled
		 *				<br>- Create button disabled (only added if allowed by property)
		 *				<br>- Another button enabled
		 *				<br>- Return to List button disabled
		 *				<br>- Close button enabled
		 *				<br>- Search is the default button</P>
		 */
		protected void  addButtons()

		/*==========================================================END=
		 * addButtons()
		 *============================================================*/
		{
			// The buttons are rebuilt from scratch so that no next step from an earlier setup
			// stays on screen.
			removeNextStepButtons();

			addNextStepWithToolTip(10005, "$<modify_outreach_information_button>",
										"$<modify_outreach>");
			// Create (10013) is added only when the property is exactly "Y".
			if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y"))
			{
				addNextStepWithToolTip(10013, "$<create_outreach>",
											"$<create_outreach>");

			}
			addNextStepWithToolTip(10015, "$<modify_another_outreach_user_button>",
										"$<start_over_tooltip>");
			addNextStepWithToolTip(RETURN_TO_LIST, "$<return_to_list>",
										"$<return_to_list>");
			addNextStepWithToolTip(10009, "$<nsbutton_close:u>",
										"$<close_tooltip>");

			// No user record is displayed yet, so every action that needs one starts disabled.
			setNextStepEditable(10013, false);
			setNextStepEditable(10005, false);
			setNextStepEditable(RETURN_TO_LIST, false);
			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);

			setDismissButton(10009);
			// 50 is the search action handled in handleButtons, so the default button runs a
			// search.
			setDefaultButton(50);
		} /* ModifyOutreachState.addButtons */

		/*============================================================
		 * updateButtons()
		 *============================================================*/
		/**Set the next step buttons for this state.
		 * <P>If a user record is being displayed:<br>
		 *			- Modify button enabled only if the user has an outreach record
		 *				<br>- Return to List button enabled if there is a list to return to
		 *		<BR>If <U>no</U> user record is being displayed:<br>
		 *			If there is a list:<br>
		 *				- Modify button enabled and default
		 *				<br>- Return to List button disabled
		 *			Else:<br>
		 *				- Modify button disabled
		 *				<br>- Return to List button disabled
		 *				<br>- Set search as default button</P>
		 */
		protected void  updateButtons()

		/*==========================================================END=
		 * updateButtons()
		 *============================================================*/
		{
			// The same button set as addButtons is re-added on every update; the enabled state for
			// each situation is set below.
			removeNextStepButtons();

			addNextStepWithToolTip(10005, "$<modify_outreach_information_button>",
										"$<modify_outreach>");
			if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y"))
			{
				addNextStepWithToolTip(10013, "$<create_outreach>",
											"$<create_outreach>");

			}
			addNextStepWithToolTip(10015, "$<modify_another_outreach_user_button>",
										"$<start_over_tooltip>");
			addNextStepWithToolTip(RETURN_TO_LIST, "$<return_to_list>",
										"$<return_to_list>");
			addNextStepWithToolTip(10009, "$<nsbutton_close:u>",
										"$<close_tooltip>");

			setNextStepEditable(10015, true);
			setNextStepEditable(10009, true);
			
			setDismissButton(10009);
			// Folders are shown only after a successful EditUser-Part1 (eB) lookup, so this branch
			// means a user record is on screen.
			if (currentScreen.getShowFolders())
			{
				// Create stays disabled for a user who already has an outreach record. It is
				// enabled only by proceedWithOperation after a lookup finds no record.
				if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y") && OutreachUser)
				{
					setNextStepEditable(10013, false);	
														// You shouldn't be able to create twice.
				}
				if (OutreachUser)
				{
					setNextStepEditable(10005, true);
					setDefaultButton(10005);
				}
				else // OutreachUser is false i.e. no Outreach record for current user
				{
					setNextStepEditable(10005, false);
				}
				// "LA" is the search result list; Return to List is offered only when that list
				// has entries.
				if (!isListEmpty("LA"))
				{
					setNextStepEditable(RETURN_TO_LIST, true);
				}	
			} /* if we're showing folders */
			else	/* no folders so no user record is being displayed */
			{
				// With no record shown, Modify works on the selected list row (onModify falls
				// through to onDisplay), so it is enabled and made the default.
				setNextStepEditable(RETURN_TO_LIST, false);
				if (!isListEmpty("LA"))	// there is an outreach list available
				{
					setNextStepEditable(10005, true);
					if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y"))
					{
						setNextStepEditable(10013, false);
											// You shouldn't be able to create since you are missing a user.
					}
					setDefaultButton(10005);
				}
				else	// no outreach list
				{
					setNextStepEditable(10005, false);
					if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y"))
					{
						setNextStepEditable(10013, false);
											// You shouldn't be able to create since you are missing a user.
					}
					// With neither a list nor a user, only a search is useful, so search becomes
					// the default.
					setDefaultButton(50);
				}	// end else no list available
			} /* else no folders are being displayed */
		} /* ModifyOutreachState.updateButtons */

		/*============================================================
		 * proceedWithOperation()
		 *============================================================*/
		/** Handle failure specific to this method, setting up the screen for a bad result.
		 * <P>On failure we display the message, then:
		 *	<BR>If creating outreach records is allowed:
		 * 			- Enable the Create button<br>
		 *			- Fill in the default outreach values from the properties<br>
		 *			- Set proceed to true<br>
		 *	<BR>Otherwise:
		 *			- Clear the user key and user id<br>
		 *			- Set proceed to false</P>
		 *@param success	indicator of success for the previous event
		 *@return proceed	flag to indicate the caller should proceed if true
		 */
		protected boolean  proceedWithOperation(boolean success)

		/*==========================================================END=
		 * proceedWithOperation()
		 *============================================================*/
		{
			// This overrides the base rule: here a lookup that finds no outreach record can still
			// go on as a create.
			boolean proceed = true;

			if(!success)
			{
				proceed = false;
				displayUserMessage();

				// When creating is allowed, a missing record is treated as a chance to create one.
				// The create defaults are filled in, Create is enabled, and true is returned so
				// the caller shows the folder.
				if (Clib.strEqual(getProperty("PROP_ORCHMODIFY_CREATE_OUTREACH"), "Y"))
				{
					setNextStepEditable(10013, true);

					setSimpleData("vA",getProperty("PROP_ORCHCREATE_ROUTE_D"));
					setSimpleData("vE",getProperty("PROP_ORCHCREATE_TOTAL_ITEMS_REQUESTED_D"));
					setSimpleData("vI",getProperty("PROP_ORCHCREATE_LAST_DEL_DATE_D"));
					setSimpleData("vM",getProperty("PROP_ORCHCREATE_START_SKIP_DATE_D"));
					setSimpleData("vN",getProperty("PROP_ORCHCREATE_END_SKIP_DATE_D"));
					setSimpleData("vC",getProperty("PROP_ORCHCREATE_ACTIVE_STATUS_S"));

					proceed = true;
				}
				else
				{
					// When creating is not allowed, the user key and id are cleared and false is
					// returned, so no record is opened.
					clearSimpleData("UO");
					clearSimpleData("Uk");
				}
			}
			return proceed;
		} /* ModifyOutreachState.proceedWithOperation */

		/*============================================================
		* handleTableDoubleClick()
		*============================================================*/
		/**Handle a double click on a row in the table by performing Modify Outreach.
		* <P>
		* We simulate a click of the Modify Outreach button and refresh the screen
		* if the outreach record is then displayed.
		* </P>
		*/
		protected void  handleTableDoubleClick()
		/*==========================================================END=
		* handleTableDoubleClick()
		*============================================================*/
		{
			// A double click is ignored while a record is displayed. The screen is refreshed only
			// if onModify actually opened a record.
			if (!displayingOutreach)
			{
				onModify();
				if (displayingOutreach)
				{
					refreshScreen();
				}
			}
		} /* ModifyOutreachState.handleTableDoubleClick */

} /* end class ModifyOutreachState */
