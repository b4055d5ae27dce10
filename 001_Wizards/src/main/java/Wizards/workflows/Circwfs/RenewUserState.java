/*
 * Runs a renew-by-user screen: the operator identifies a user, that user's entries load into list
 * LE, and the checked entries are renewed one at a time. Each renewal attempt sends command zS,
 * and each entry lands in list lR on success or lS on failure. GetUserImpl loads the user with
 * command zf and hands status, barred, alert and multiple-match results to helper states.
 * remapWindow then reloads or clears the user when a helper returns. Helper and button enablement
 * is recomputed from lists lR and lS and from simple data after each change, and an optional
 * receipt is filled per renewal and printed per item or at the end of the session.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewItemAlertScreen;
import Screens.workflows.Circwfs.RenewUserRenewItemsScreen;

import Wizards.shared.ReceiptDateDueImpl;
import Wizards.workflows.Reservewfs.ReserveDisplayState;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class RenewUserState
    extends StateObject
{
	/**
	 * Action-helper IDs: each is registered by addHelpers only when its property is "Y", and each
	 * is dispatched by handleUserAction.
	 */
	private static final int LOOKUPUSER_HELPER = 1;
	private static final int DISPLAYUSER_HELPER = 2;
	private static final int USERLOSTCARD_HELPER = 3;
	private static final int PAYBILLS_HELPER = 4;
	private static final int LIMITLISTBYDUEDATE_HELPER = 5;
	private static final int SPECIALDATEDUE_HELPER = 6;

	private static final int RENEWPRIV_HELPER_ID = 7;

	/**
	 * Next-step button IDs shared with the literal IDs 10003, 10014 and 10009 used in addButtons
	 * and updateButtons.
	 */
	public static final int NEXT_STEP_ACTION_TO_NEW_USER = 1;
	public static final int NEXT_STEP_ACTION_TO_THIS_USER = 2;

	protected INewUser iGetUser = null;

	protected NewItemImpl iNewItem = null;

	/**
	 * Guards that stop the status and alert helpers from reopening when getUserDetails runs again
	 * after such a helper returns; clearScreen resets both flags.
	 */
	private boolean alertShown = false;
	private boolean statusShown = false;
	/**
	 * Set once the operator has confirmed a single due date for all override conflicts; later
	 * conflicts in the same user session reuse masterDueDate without prompting.
	 */
	private boolean masterOverrideOn = false;
	private String masterDueDate;

	/**
	 * Override codes wiped by clearOverrides and by the master-override retry, so one item's
	 * override answers are not sent with the next zS.
	 */
	private static final String m_overrideCodes[] = {
		"Oa", "Oe", "Oq", "Oa", "OG", "OL", "Om" };

	/**
	 * Simple-data codes that clearScreen(true) keeps while deleting the rest.
	 */
	private static final String m_deleteCodesBeforeIdentifyUserExcept[] = {
		"UO", "Uk", "CN", "CI", "CF", "wr", "wc" };

	private RenewUserReceipt receipt = null;
	/**
	 * True when a slip prints after every successful renewal, and not only at close or user
	 * change.
	 */
	private boolean printEachItem = false;

	/**
	 * The order matters: iGetUser and iNewItem must exist before updateHelpers and updateButtons
	 * query them, and property defaults are set before drawScreen so the first screen shows them.
	 */
	protected void startState()
	{
		iGetUser = new GetUserImpl(this.stack);

		iNewItem = new NewItemImpl(this.stack);

		setReceiptInfo();

		addHelpers();

		addButtons();

		updateHelpers();

		getPropertyDefaults();

		drawScreen(new RenewUserRenewItemsScreen(), true);
		focusSimpleDataField(iGetUser.getUserIDField());
	}

	private void setReceiptInfo()
	{
		// Without a receipt printer, receipt stays null, and processReceiptInfo and
		// printReceiptSlip then do nothing.
		if (!StationPreference.getReceiptPrinter()) return;

		String freeTextDate = null;

		// With "SLIP", per-item printing, charges and totals each follow their own property; any
		// other value except "ACNT" leaves receipt null.
		if (Clib.strEqual(getProperty("PROP_RENEWUSER_SLIP_PRT"), "SLIP"))
		{
			printEachItem = Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"), "Y");
			boolean printCharges = Clib.strEqual(getProperty("PROP_DUEDATE_LISTCHARGES_PRT"), "Y");
			boolean printTotals = Clib.strEqual(getProperty("PROP_DUEDATE_TOTALS_PRT"), "Y");

			if (Clib.strEqual("Y",getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
				freeTextDate = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");

			receipt = new RenewUserReceipt
				(this.stack, getProperty("PROP_DUEDATE_RECEIPT_HEADER"),
				 getProperty("PROP_DUEDATE_RECEIPT_FOOTER"),
				 getProperty("PROP_DUEDATE_RECEIPT_FIELDS"),
				 freeTextDate,
				 printEachItem,
				 printCharges,
				 printTotals);
		}
		else if (Clib.strEqual(getProperty("PROP_RENEWUSER_SLIP_PRT"), "ACNT"))
		{
			// In account mode every item prints, charges and totals are off, and freeTextDate
			// stays null because only the SLIP branch reads it.
			printEachItem = true;

			receipt = new RenewUserReceipt
				(this.stack,
				 getProperty("PROP_ACNT_RECEIPT_HEADER"),
				 getProperty("PROP_ACNT_RECEIPT_FOOTER"),
				 getProperty("PROP_ACNT_RECEIPT_FIELDS"),
				 freeTextDate,
				 true,
				 false,
				 false);
		}
	}

	protected void addHelpers()
	{
		if (Clib.strEqual(getProperty("PROP_RENEWUSER_LOOKUPUSER_H"), "Y"))
			addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_DISPLAYUSER_H"), "Y"))
			addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_LOSTCARD_H"), "Y"))
			addActionHelper(USERLOSTCARD_HELPER, "1userlst", "$<circ_rnwusr_wfsl3_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_PAYBILL_H"), "Y"))
			addActionHelper(PAYBILLS_HELPER, "1paybill", "$<circ_all_wfs4_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_DATELIMIT_H"), "Y"))
			addActionHelper(LIMITLISTBYDUEDATE_HELPER, "1rndate", "$<circ_rnwusr_wfsl4_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_DUEDATE_H"), "Y"))
			addActionHelper(SPECIALDATEDUE_HELPER, "1date", "$<circ_rnwusr_wfsl6_balloon>");

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_PRIVILEGE_H"), "Y"))
			addActionHelper(RENEWPRIV_HELPER_ID, "1renewp", "$<renew_privilege:c>");
	}

	/**
	 * Called after each state change that can alter lists or user data, so the display, pay and
	 * privilege helpers follow the current user.
	 */
	private void updateHelpers()
	{
		boolean userDefined = iGetUser.isUserDefined();

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_DISPLAYUSER_H"), "Y"))
			setHelperEditable(DISPLAYUSER_HELPER, userDefined);

		boolean payEditable = false;

		// A non-null result here is treated as "some entry in lR has a BI value", which can enable
		// paying bills even when the pay property is not "Y".
		DataList list = this.selectEntryFromList("lR", new SelectAmountBilledField());

		// Pay is enabled when the pay helper is configured and UI is present and not "0", or when
		// lR holds a billed entry and UI is present. getUserLists sets UI to "0", so the first
		// clause stays false until a renewal changes UI.
		if ( (Clib.strEqual(getProperty("PROP_RENEWUSER_PAYBILL_H"), "Y") &&
			(!missingRequiredSimpleData("UI") &&
			 !Clib.strEqual(getSimpleData("UI"), "0")))
			 || (list != null && !missingRequiredSimpleData("UI")))
		{
			payEditable = true;
		}

		setHelperEditable(PAYBILLS_HELPER, payEditable);

		setHelperEditable(RENEWPRIV_HELPER_ID, Clib.strEqual(getProperty("PROP_RENEWUSER_PRIVILEGE_H"), "Y") && isSimpleDataPresent("dB"));
	}

	/**
	 * Three modes: once any renewal has been recorded in lR or lS, the operator can renew again
	 * for this user or switch users; with UO filled, renew-selected is the default; with UO empty,
	 * only get-user-information is offered.
	 */
	protected void updateButtons()
	{
		if ((getListSize("lR") != 0) || (getListSize("lS") != 0))
		{
			setNextStepEditable(NEXT_STEP_ACTION_TO_THIS_USER, true);
			setNextStepEditable(10003, false);
			setNextStepEditable(10014, false);
			setNextStepEditable(NEXT_STEP_ACTION_TO_NEW_USER, true);
			setDefaultButton(NEXT_STEP_ACTION_TO_THIS_USER);
		}
		else
		{
			setNextStepEditable(NEXT_STEP_ACTION_TO_THIS_USER, false);
			if (!missingRequiredSimpleData("UO"))
			{
				setNextStepEditable(10014, false);
				setNextStepEditable(10003, true);
				setNextStepEditable(NEXT_STEP_ACTION_TO_NEW_USER, true);
				setDefaultButton(10003);
			}
			else
			{
				setNextStepEditable(10003, false);
				setNextStepEditable(10014, true);
				setNextStepEditable(NEXT_STEP_ACTION_TO_NEW_USER, false);
				setDefaultButton(10014);
			}
		}
	}

	protected void addButtons()
	{
		addNextStep(10014, "$<get_user_information_button>");
		addNextStep(10003, "$<renew_selected_items_button>");
		addNextStep(NEXT_STEP_ACTION_TO_THIS_USER, "$<renew_for_this_user_button>");
		addNextStep(NEXT_STEP_ACTION_TO_NEW_USER, "$<renew_for_another_user_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		updateButtons();
	}

	/**
	 * CI is only seeded from the property when CI is missing and the property is non-empty, so a
	 * value the operator typed survives a reset.
	 */
	protected void getPropertyDefaults()
	{
		String property = getProperty("PROP_RENEWUSER_DATELIMIT_D");

		if (missingRequiredSimpleData("CI") && (property != null))
		{
			if (property.length() > 0)
				setSimpleData("CI", property);
		}

		// These defaults are written unconditionally, so clearScreen calls this method again to
		// restore them after deleting simple data.
		setSimpleData("wr", getProperty("PROP_RENEWUSER_RENEWALL_D"));
		setSimpleData("wc", getProperty("PROP_RENEWUSER_SEEN_D"));
		setSimpleData("BE", getProperty("PROP_RENEWUSER_PAYMENT_TYPE"));
		setSimpleData("z2", getProperty("PROP_RENEWUSER_CREDIT_REASON"));
	}

	public void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
		case ActionObject.ACTION_ACTION_HELPER:
		{
			switch (getHelperActionId(action))
			{
			case LOOKUPUSER_HELPER:
			{
				startActionHelper(
					new LookupUserHelperState(30, iGetUser));
				break;
			}

			case USERLOSTCARD_HELPER:
			{
				// Screen values are pulled into simple data first so the lost-card helper sees
				// what the operator typed.
				fetchScreenData();

				startActionHelper(new UserLostCardState());

				break;
			}

			case PAYBILLS_HELPER:
			{
				startActionHelper(new PayBillsState(false));
				break;
			}

			case LIMITLISTBYDUEDATE_HELPER:
			{
				startActionHelper(new LimitItemRenewListState());

				break;
			}

			case DISPLAYUSER_HELPER:
			{
				startChildState(new DisplayUserState());

				break;
			}

			case SPECIALDATEDUE_HELPER:
			{
				startActionHelper(
					new SpecialDueDateHelperState());

				break;
			}

			case RENEWPRIV_HELPER_ID:
			{
				startActionHelper(
					new RenewUserPrivilegeState());

				break;
			}
			}

			break;
		}

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
		{
			switch (getNextStepActionId(action))
			{
			// Both buttons share one path: an unidentified or new user is looked up first, and
			// only a loaded user gets renewals.
			case 10003:
			case 10014:
			{
				fetchScreenData();

				if (iGetUser.isNewUser())
					iGetUser.getUserDetails();
				else if (!missingRequiredSimpleData("CF") &&
					 isSimpleDataPresent("OI") &&
					 Clib.strEqual(getSimpleData("OI"), "") &&
					 ConfigLib.isConfiguredToOne("_CFG_ALTDUE_OVR_REQD"))
					displayExceptionMessage(16013);
				else
					renewItems();

				break;
			}

			case 10009:
			{
				// The final receipt prints after close, and its session count is reset inside
				// printReceiptSlip.
				this.close();
				printReceiptSlip(true);
				break;
			}

			case NEXT_STEP_ACTION_TO_THIS_USER:
			{
				iGetUser.getUserDetails();
				break;
			}

			case NEXT_STEP_ACTION_TO_NEW_USER:
			{
				// The session receipt prints before clearScreen(false) wipes the simple data and
				// lists it was built from.
				printReceiptSlip(true);
				iGetUser.clearScreen(false);
				refreshScreen();
				focusSimpleDataField(iGetUser.getUserIDField());
				break;
			}
			}

			break;
		}

		case ActionObject.ACTION_SCREEN_BUTTON:
		{
			switch (getScreenButtonActionId(action))
			{
			case 507:
			{
				// CI is saved because getCurrentAPIUser can replace simple data, and a due-date
				// limit typed by the operator must survive the reload.
				String savedCi = null;

				if (!missingRequiredSimpleData("CI"))
					savedCi = getSimpleData("CI");

				iGetUser.getCurrentAPIUser();

				if (savedCi != null)
					setSimpleData("CI", savedCi);

				if (!iGetUser.getUserDetails())
				{
					iGetUser.clearScreen(false);

					refreshScreen();
				}

				break;
			}
			}

			break;
		}

		case ActionObject.ACTION_TABLE_ROW:
		{
			switch (getTableRowActionId(action))
			{
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
			{
				// The current API item only follows the selection while NQ is missing, so a value
				// already in NQ is not overwritten.
				if (missingRequiredSimpleData("NQ"))
				{
					DataList selected = getSelected("LE");

					iNewItem.setCurrentAPIItemFromEntry(selected);
				}

				break;
			}

			case TableRowAction.TABLE_ROW_ACTION_BUTTON_CLICKED:
			{
				// The clicked row is searched in LE first, then lR, then lS, each by that list's
				// own selected index; the first non-null entry wins.
				DataList listEntry = getListEntry("LE", getSelectedIndex("LE"));

				if (listEntry == null)
				{
					listEntry = getListEntry("lR", getSelectedIndex("lR"));

					if (listEntry == null)
					{
						listEntry = getListEntry("lS", getSelectedIndex("lS"));
					}
				}

				String entryData = getEntryData(listEntry, "RJ");

				// Only entries with an RJ value trigger the lookup, which fills NQ from the entry
				// and sends command el in COPY mode. Empty RF afterwards opens
				// ReserveDisplayState, and a non-empty RF shows the multiple-records error.
				if ( (entryData != null) && (entryData.length() > 0) )
				{
					removeList("LB");
					removeList("LN");
					setSimpleData("RM", "COPY");
					setSimpleData("de", "Y");
					setSimpleData("NQ", getEntryData(listEntry, "NQ"));
					
					int sendCommand = sendCommand("el");
							
					// Positive command results are errors: the MA message text is shown if
					// present, otherwise the numeric exception.
					if (sendCommand > 0)
					{
						if (isSimpleDataPresent("MA"))
							displayErrorMessage(getSimpleData("MA"));
						else
							displayExceptionMessage(sendCommand);
					}
					else if (isListEmpty("RF"))
						startActionHelper(new ReserveDisplayState());
					else
						displayErrorMessage("$<multiple_reserve_records>");
				}

				break;
			}
			}

			break;
		}

		case ActionObject.ACTION_TRANSPARENT:
		{
			this.fetchScreenData();

			// Keeps every LE checkbox in step with the wr and wc flags each time the screen posts
			// a transparent action.
			if (Clib.strEqual(getSimpleData("wr"), "Y"))
				selectAll();
			else
				uncheckSelectedEntries();

			if (Clib.strEqual(getSimpleData("wc"), "Y"))
				selectSeen();
			else
				uncheckSeen();

			refreshScreen();

			break;
		}

		case ActionObject.ACTION_WINDOW:
		{
			switch (getWindowActionId(action))
			{
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
			{
				// On reactivation the platform's current user is set from this window again before
				// the screen is refreshed.
				iGetUser.setCurrentAPIUser();

				refreshCurrent();

				break;
			}
			}

			break;
		}
		}
	}

	protected void selectAll()
	{
		// Marks every LE entry as selected for renewal; renewItems only processes entries whose wa
		// is "Y".
		for (int i = 0; i < getListSize("LE"); i++)
		{
			DataList listEntry;
			listEntry = getListEntry("LE", i);

			setEntryData(listEntry, "wa", "Y");
		}
	}

	/**
	 * Only entries currently "Y" are rewritten, so entries with no wa value stay empty rather than
	 * becoming "N".
	 */
	protected void uncheckSelectedEntries()
	{
		DataList listEntry;

		for (int i = 0; i < getListSize("LE"); i++)
		{
			listEntry = getListEntry("LE", i);

			if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y"))
				setEntryData(listEntry, "wa", "N");
		}
	}

	/**
	 * wb on each entry is copied into PY for the zS request during renewItems.
	 */
	protected void selectSeen()
	{
		for (int i = 0; i < getListSize("LE"); i++)
		{
			DataList listEntry;
			listEntry = getListEntry("LE", i);

			setEntryData(listEntry, "wb", "Y");
		}
	}

	protected void uncheckSeen()
	{
		DataList listEntry;

		for (int i = 0; i < getListSize("LE"); i++)
		{
			listEntry = getListEntry("LE", i);

			if (Clib.strEqual(getEntryData(listEntry, "wb"), "Y"))
				setEntryData(listEntry, "wb", "N");
		}
	}

	/**
	 * Runs when a helper or child state returns; each branch decides from wh, OC or wa whether to
	 * reload the user or clear the screen, and the screen is always refreshed and reset at the
	 * end.
	 */
	@Override
	public void remapWindow()
	{
		StateObject returnedFromState = this.getReturnedFromState();

		if (returnedFromState instanceof UserStatusState)
		{
			boolean reload = false;

			// Reload when OC holds a value, or when OC is absent and the helper answered wh "Y";
			// an OC that is present but empty, or a refusal, clears the user.
			if (!missingRequiredSimpleData("OC"))
				reload = true;
			else if (!isSimpleDataPresent("OC"))
			{
				if (Clib.strEqual(getSimpleData("wh"), "Y"))
					reload = true;
				else
					iGetUser.clearScreen(true);
			}
			else
				iGetUser.clearScreen(true);

			if (reload)
			{
				// CI is marked as edited so the reload treats the operator's due-date limit as
				// newly entered.
				if (!missingRequiredSimpleData("CI"))
					setSimpleDataEdited("CI");

				iGetUser.getUserDetails();
			}
		}
		else if (returnedFromState instanceof UserAlertDisplayState)
		{
			if (!missingRequiredSimpleData("CI"))
				setSimpleDataEdited("CI");

			iGetUser.getUserDetails();
		}
		else if (returnedFromState instanceof LookupUserHelperState)
		{
			if (Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				iGetUser.clearScreen(true);
				iGetUser.getUserDetails();
			}
		}
		else if (returnedFromState instanceof LimitItemRenewListState)
		{
			// Reload only if a CI limit is set and a user is still entered; otherwise the existing
			// list is kept.
			if (!missingRequiredSimpleData("CI") &&
			    !iGetUser.isUserEntryEmpty())
			{
				iGetUser.getUserDetails();
			}
		}
		else if (returnedFromState instanceof PayBillsState)
		{
			// Paying can change what is billed, so the user is reloaded and pay enablement
			// recomputed.
			iGetUser.getUserDetails();
			updateHelpers();
		}
		else if (returnedFromState instanceof RenewUserPrivilegeState)
		{
			if (Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				iGetUser.getUserDetails();
			}
			else
				iGetUser.clearScreen(false);
		}
		else if (returnedFromState instanceof UserBarredMessageState)
		{
			iGetUser.clearScreen(true);
		}
		else if (returnedFromState instanceof UserLostCardState)
		{
			if (Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				iGetUser.clearScreen(true);
				iGetUser.getUserDetails();
			}
		}
		else if (returnedFromState instanceof MultipleUserSelectionState)
		{
			// wa "Y" means the operator picked one of the matching users; otherwise UO is cleared
			// so no ambiguous ID stays in the field.
			if (Clib.strEqual(getSimpleData("wa"), "Y"))
			{
				iGetUser.getUserDetails();
			}
			else
				clearSimpleData("UO");
			updateHelpers();
			updateButtons();
		}

		refreshScreen();
		reset();
	}

	/**
	 * Copies each checked LE entry's fields into simple data and calls renewItem, whose zS request
	 * reads them. Example: with 4 checked, 3 renewed and 1 failed, MA becomes "3 $<items_renewed>
	 * $<items_not_renewed>" with the 1 before the last token.
	 */
	private void renewItems()
	{
		String savedUserId;
		DataList listEntry;

		// Each entry overwrites CI with its own value, so the operator's CI is saved here and
		// restored after the loop.
		savedUserId = getSimpleData("CI");

		int i, entryCount;

		int renewedItems = 0;

		entryCount = getListSize("LE");

		// lR and lS are created afresh before this batch and receive the results through
		// addListEntry.
		createList("lR");
		createList("lS");

		for (i = 0; i < entryCount; i++)
		{
			listEntry = getListEntry("LE", i);

			if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y"))
			{
				renewedItems++;

				setSimpleData("NQ", getEntryData(listEntry, "NQ"));
				setSimpleData("IQ", getEntryData(listEntry, "IQ"));
				setSimpleData("IB", getEntryData(listEntry, "IB"));
				setSimpleData("IA", getEntryData(listEntry, "IA"));
				setSimpleData("IS", getEntryData(listEntry, "IS"));

				if (!missingRequiredEntryData(listEntry, "RJ"))
					setSimpleData("RJ", getEntryData(listEntry, "RJ"));
				else
					deleteSimpleData("RJ");

				setSimpleData("CI", getEntryData(listEntry, "CI"));
				setSimpleData("BI", "");

				// A missing or empty wb is stored as "N" on the entry, so PY always carries an
				// explicit value.
				if (isEntryDataEmpty(listEntry, "wb") || Clib.strEqual(getEntryData(listEntry, "wb"), ""))
					setEntryData(listEntry, "wb", "N");

				setSimpleData("PY", getEntryData(listEntry, "wb"));

				if (checkForRenewPrompt())
					renewItem(i, listEntry);
			}
		}

		setSimpleData("CI", savedUserId);

		// renewedItems counts the checked entries and not successes, so 16209 means nothing was
		// checked; with zero successes the batch still reports "$<no_items_renewed:U>".
		if (renewedItems == 0)
			displayExceptionMessage(16209);
		else
		{
			StringBuffer buffer = new StringBuffer();
			int numberRenewed = getListSize("lR");
			int notRenewed = getListSize("lS");

			switch (numberRenewed)
			{
			case 0:
				buffer.append(
					"$<no_items_renewed:U>");

				break;

			case 1:
				buffer.append(numberRenewed);
				buffer.append(" $<item_was_renewed:u>");

				break;

			default:
				buffer.append(numberRenewed);
				buffer.append(" $<items_renewed>");

				break;
			}

			buffer.append(" ");

			switch (notRenewed)
			{
			case 0:
				buffer.append("$<no_items_failed>");
				break;

			default:
				buffer.append(notRenewed);
				buffer.append(" $<items_not_renewed>");
				break;
			}

			setSimpleData("MA", buffer.toString());

			// If any renewed entry carries BI and UI is missing, UI is set to a blank so the pay
			// condition in updateHelpers can become true.
			if (selectEntryFromList("lR", new SelectAmountBilledField()) != null)
			{
				if (missingRequiredSimpleData("UI"))
					setSimpleData("UI", " ");
			}

			updateHelpers();
			updateButtons();
			refreshScreen();
		}
	}

	/**
	 * Returns true without asking unless the prompt property is "Y"; in that case the modal child
	 * dialog decides.
	 */
	private boolean checkForRenewPrompt()
	{
		boolean renewItem = true;

		if (Clib.strEqual(getProperty("PROP_RENEWUSER_PROMPT_NS"), "Y"))
		{
			RenewItemPromptForRenewState state =
				new RenewItemPromptForRenewState();

			this.startChildDialog(state, true);

			if (!state.proceedWithRenew())
				renewItem = false;
		}

		return renewItem;
	}

	private void clearOverrides()
	{
		clearSimpleData(m_overrideCodes);

		this.deleteSimpleData("Op");
	}

	/**
	 * Sends zS until an attempt settles. done starts at 0 and becomes 1 after the first send; any
	 * branch that resets it to 0 makes the loop send zS again with the adjusted simple data.
	 * Override replies, the hD retry and a confirmed master due date all retry; success,
	 * cancellation and errors end the loop.
	 */
	private void renewItem(int listIndex, DataList list)
	{
		int sendCommand;

		int done = 0;

		// CF can be replaced by masterDueDate during retries, so the original due date is saved
		// and restored after the loop.
		String savedDueDate = getSimpleData("CF");

		double totalAmount = 0;

		do
		{
			setSimpleData("dC", "3");

			sendCommand = sendCommand("zS");

			if (done == 0) done = 1;

			switch (sendCommand)
			{
			case 0:
			{
				int messageNumber = Ulib.atoi(getSimpleData("MN"));

				// These message numbers after a successful send show an alert dialog before the
				// renewal is recorded.
				if ((messageNumber == 3600) ||
				    (messageNumber == 3699) ||
				    (messageNumber == 3700) ||
				    (messageNumber == 934) ||
				    (messageNumber == 1143))
				{
					String[] buttons = { "$<nsbutton_ok>" };
					this.displayComplexMessageDialog(
						"$<alert:u>",
						new RenewItemAlertScreen(), buttons);
				}

				// When Z7 is "Y", each l5 entry is paid with command fL and the BA of each
				// successful payment is summed. Example: BA values 1.50 and 2.00 give 3.5, which
				// is written back to BA formatted as an amount.
				if (Clib.strEqual(getSimpleData("Z7"), "Y"))
				{
					if (getListSize("l5") > 0)
					{
						for (int j = 0; j < getListSize("l5"); j++)
						{
							DataList listEntry = getListEntry("l5", j);

							setSimpleData("BE", getProperty("PROP_RENEWUSER_PAYMENT_TYPE"));
							setSimpleData("UI", "1");
							setSimpleData("BD", getEntryData(listEntry, "BD"));
							setSimpleData("BJ", getEntryData(listEntry, "BJ"));
							setSimpleData("BA", getEntryData(listEntry, "BI"));
							setSimpleData("BN", getEntryData(listEntry, "BI"));
							setSimpleData("BH", getEntryData(listEntry, "BI"));
							setSimpleData("z2", getProperty("PROP_RENEWUSER_CREDIT_REASON"));
							int payCommandResult = sendCommand("fL");

							if (payCommandResult > 0)
								displayExceptionMessage(payCommandResult);
							else
								totalAmount += Ulib.atod(getSimpleData("BA"));

						}

						if (totalAmount > 0)
							setSimpleData("BA", Subroutine.formatAmount(stack, totalAmount));
					}
				}

				// The receipt is filled before the entry is copied into lR, and addListEntry then
				// stamps the current BA, BI and MA onto it.
				this.processReceiptInfo();

				addListEntry("lR", listIndex);

				iNewItem.setCurrentAPIItem();

				if (Clib.strEqual(getProperty("PROP_RENEWUSER_DISP_CIRC_NOTE"), "Y"))
				{
					CircNoteState state = new CircNoteState("$<renew_item:3> ");
					this.startChildDialog(state, true);
				}

				this.clearOverrides();

				break;
			}

			case 141:
			case 252:
			case 490:
			case 491:
			case 492:
			case 493:
			case 494:
			case 495:
			case 496:
			case 497:
			case 844:
			case 7703:
			case 18198:
				// For 490 with the account-warning property "N", the warning is silently
				// overridden by deleting OG, setting Op and retrying; with "W" it is overridden
				// the same way but still goes on to the override handling below.
				if ( (sendCommand == 490) && Clib.strEqual(getProperty("PROP_RENEWUSER_ACCT_WARNING"), "N") )
				{
					deleteSimpleData("OG");

					setSimpleData("Op",  "");

					done = 0;

					break;
				}

				if ( (sendCommand == 490) && Clib.strEqual(getProperty("PROP_RENEWUSER_ACCT_WARNING"), "W") )
				{
					deleteSimpleData("OG");

					setSimpleData("Op",  "");
				}

				// fall through to the override handling
			case 238:
			case 1090:
				// Once a master due date is confirmed, each later override conflict retries with
				// that date and a fresh override code set, without a dialog.
				if (masterOverrideOn)
				{
					setSimpleData("CF", masterDueDate);

					clearSimpleData(m_overrideCodes);

					setSimpleData("OM",  "");

					done = 0;
				}
				else
				{
					// With override-all enabled, the first conflict asks for one due date for all
					// items. A confirmed date is stored and the item retried; a refusal files the
					// item in lS, unchecks it and drops master mode.
					if (Clib.strEqual(getProperty("PROP_RENEWUSER_OVERRIDEALL"), "Y"))
					{
						setSimpleData("OM",  "");

						masterOverrideOn = true;

						deleteSimpleData("CF");

						this.startChildDialog(new RenewAllDueDateState(), false);

						if (Clib.strEqual(getSimpleData("wh"), "Y") && !missingRequiredSimpleData("CF"))
						{
							masterDueDate = getSimpleData("CF");

							done = 0;
						}
						else
						{
							addListEntry("lS", listIndex);

							setEntryData(list, "wa", "N");

							masterOverrideOn = false;

							masterDueDate = "";
						}

						this.clearOverrides();
					}
					else
					{
						// Per-item override: cancelling files the item in lS, and accepting
						// retries zS with whatever override data the dialog set.
						ItemOverrideState state =
							new ItemOverrideState(sendCommand,30);

						this.startChildDialog(state, false);

						if (state.isOverrideCancelled())
						{
							addListEntry("lS", listIndex);

							this.clearOverrides();
						}
						else
							done = 0;
					}
				}

				break;

			default:
				// For 46 with the property "Y", command hD is tried; a zero result retries zS, and
				// any other result is reported as the error below.
				if ( (sendCommand == 46) && Clib.strEqual(
						 getProperty("PROP_RENEWUSER_RESV_NS"), "Y") )
				{
					sendCommand = sendCommand("hD");

					if (sendCommand == 0)
					{
						done = 0;

						break;
					}
				}

				if (isSimpleDataPresent("MA"))
					displayErrorMessage(getSimpleData("MA"));
				else
					displayExceptionMessage(sendCommand);

				// A failed entry goes to lS and is unchecked in LE for both renew and seen, so a
				// repeat run skips it.
				addListEntry("lS", listIndex);

				this.clearOverrides();

				setEntryData(list, "wa", "N");

				setEntryData(list, "wb", "N");

				break;
			}
		}
		while (done == 0);

		// OM is removed and CF restored whatever the outcome, so the next entry starts from the
		// operator's due date.
		this.deleteSimpleData("OM");

		this.setSimpleData("CF", savedDueDate);
	}

	/**
	 * Copies LE entry entryIndex and appends it to listName with the current CI, BI, BA and MA;
	 * nothing is added if the copy or the target list is null.
	 */
	private void addListEntry(String listName, int entryIndex)
	{
		DataList list = copyListEntry("LE", entryIndex);

		if (list != null)
		{
			ListData targetList = this.getList(listName);

			if (targetList != null)
			{
				setEntryData(list, "CI", getSimpleData("CI"));
				setEntryData(list, "BI", getSimpleData("BI"));
				setEntryData(list, "BA", getSimpleData("BA"));
				setEntryData(list, "MA", getSimpleData("MA"));

				targetList.add(this.getListSize(listName), list);
			}
		}
	}

	/*
	  Sets the per-item status text on each entry of the LE list:
	  claims returned takes precedence, then the lost locations,
	  then overdue. Afterwards the user lists are loaded if configured
	  and the default selections are applied.
	*/

	private boolean getUserInfo()
	{
		boolean successful = true;
		DataList listEntry;

		for (int i = 0; i < getListSize("LE"); i++)
		{
			listEntry = getListEntry("LE", i);

			if (!missingRequiredEntryData(listEntry, "CQ"))

				setEntryData(listEntry, "wl", "$<claims_returned:u>");

			else if (Clib.strEqual(getEntryData(listEntry, "IL"), "LOST-ASSUM"))

				setEntryData(listEntry, "wl", "$<LOCN_desc_lostassum>");

			else if (Clib.strEqual(getEntryData(listEntry, "IL"), "LOST-CLAIM"))

				setEntryData(listEntry, "wl", "$<LOCN_desc_lostclaim>");

			else if (isEntryDataPresent(listEntry, "CS"))

				setEntryData(listEntry, "wl", "($<overdue>)");
		}

		if (Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"), "Y"))
		{
			getUserLists();
		}

		if (Clib.strEqual(getSimpleData("wr"), "Y"))
			selectAll();

		if (Clib.strEqual(getSimpleData("wc"), "Y"))
			selectSeen();

		updateHelpers();
		updateButtons();

		return successful;
	}

	/**
	 * Sets the request flags for a full zC load. UI is set to "0" here, which keeps the pay helper
	 * disabled by its first condition; a positive result is shown as an exception.
	 */
	private void getUserLists()
	{
		this.focusSimpleDataField("wr");

		this.setSimpleData("UG", "0");

		this.setSimpleData("UI", "0");

		this.setSimpleData("Ua", "0");

		this.setSimpleData("Ud", "0");

		this.setSimpleData("Ue", "0");

		this.setSimpleData("Uo", "0");

		this.setSimpleData("Uq", "0");

		this.setSimpleData("Ur", "0");

		this.setSimpleData("Uw", "0");

		this.setSimpleData("Uy", "0");

		this.setSimpleData("gx", "N");

		this.setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));

		this.setSimpleData("DD", "Y");

		this.setSimpleData("DF", "N");

		this.setSimpleData("DG", "Y");

		this.setSimpleData("d6", "N");

		this.setSimpleData("d7", "N");

		this.setSimpleData("DP", "N");

		this.setSimpleData("dd", "N");

		this.setSimpleData("Dn", "Y");

		this.setSimpleData("Dz", "N");

		this.setSimpleData("de", "Y");

		this.setSimpleData("d8", "N");

		this.setSimpleData("R2", "N");

		this.setSimpleData("R4", "N");

		this.setSimpleData("Bq", "Y");

		this.setSimpleData("By", "Y");

		int sendCommand = sendCommand("zC");

		if (sendCommand > 0)
			displayExceptionMessage(sendCommand);
	}

	/**
	 * Called after each successful renewal; printing at this point happens only when printEachItem
	 * is set.
	 */
	private void processReceiptInfo()
	{
		if (receipt != null)
		{
			receipt.populateBody();

			printReceiptSlip(false);
		}
	}

	/**
	 * A final print also resets the session receipt count, so the next user starts a new slip.
	 */
	private void printReceiptSlip(boolean finalPrint)
	{
		if ( (receipt != null) && (finalPrint || printEachItem) )
		{
			receipt.print();

			if (finalPrint)
				receipt.setNbrSessionReceipts(0);
		}
	}

	/**
	 * User handling for this screen: it fills LE with command zf, routes the result to helper
	 * states, and resets this state's flags and lists when the screen is cleared.
	 */
	class GetUserImpl
		extends NewUserImpl
		implements INewUser
	{
		public GetUserImpl(StackSpace stack)
		{
			super(stack);
		}

		@Override
		public boolean getUserDetails()
		{
			int sendCommand;
			boolean finished;

			boolean foundUser = false;

			// With no user entered, the message depends on configuration: 11726 when only the
			// alternate ID is in use, otherwise 16229; false is returned.
			if (isUserEntryEmpty())
			{
				if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"),
						    "N") &&
				    Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"),
						    "Y"))
				{
					RenewUserState.this.displayExceptionMessage(11726);
				}
				else
				{
					RenewUserState.this.displayExceptionMessage(16229);
				}

				return foundUser;
			}

			if (!isListPresent("LE"))
			{
				createList("LE");
			}

			// clearScreen(true) below resets statusShown, alertShown and the user data, so both
			// flags and OC are saved and restored after each zf. A reload after a status helper
			// returns then does not show it again.
			boolean oldStatusShown = statusShown;
			boolean oldAlertShown = alertShown;

			String oldOC = null;

			if ((oldStatusShown) && !missingRequiredSimpleData("OC"))
			{
				oldOC = getSimpleData("OC");
			}

			iGetUser.clearScreen(true);

			// The loop repeats only when findUserByPreviousId finds the user and finished is set
			// to false; every other path sends zf once.
			do
			{
			    finished = true;
			
			    setSimpleData("CR", "0");

			    setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));

			    sendCommand = sendCommand("zf");

			    statusShown = oldStatusShown;
			    alertShown = oldAlertShown;

			    if (oldOC != null)
			    {
					setSimpleData("OC", oldOC);
			    }

			    switch (sendCommand)
			    {
				case 0:
				{
					foundUser = true;

					setCurrentUser();
					
                                        int listSize = getListSize("LE");
                                        
					if (listSize > 0)
					{
						String uig = getSimpleData("aD");
						String ucg = getSimpleData("4t");
						
						// A delinquency status is shown once if the property allows it. The helper
						// is the group status when 4t is DELINQUENT, otherwise the user status,
						// and the user info loads when remapWindow calls back.
						if (!statusShown &&
						    ((Clib.strEqual(uig, "DELINQUENT") &&
						      missingRequiredSimpleData("4s"))
						     ||
						     (((Clib.strEqual(uig, "OK")) ||
						       (Clib.strEqual(uig, "DELINQUENT"))
						       || (uig == null)) &&
						       (Clib.strEqual(ucg, "DELINQUENT"))))
						     && Clib.strEqual(RenewUserState.this.getProperty("PROP_RENEWUSER_SHOWDELINQ_NS"), "Y"))
					    {
							statusShown = alertShown = true;

							if (Clib.strEqual(ucg, "DELINQUENT"))
							{
								RenewUserState.this.startActionHelper(new UGRPStatusState(30, true));
							}
							else
							{
								RenewUserState.this.startActionHelper(new UserStatusState(30));
							}
					    }
						else if (!statusShown &&
							 (Clib.strEqual(uig, "BLOCKED") ||
							  Clib.strEqual(ucg, "BLOCKED")) &&
							  !Clib.strEqual(uig, "BARRED") &&
							  !Clib.strEqual(ucg, "BARRED"))
					    {
							statusShown = alertShown = true;

							if (Clib.strEqual(ucg, "BLOCKED") ||
						  	    Clib.strEqual(ucg, "DELINQUENT"))
						    {
								RenewUserState.this.startActionHelper(new UGRPStatusState(30, false));
						    }
							else
							{
								RenewUserState.this.startActionHelper(new UserStatusState(30));
							}
					    }
						else if (isSimpleDataPresent("dA") && (Clib.strEqual(
							RenewUserState.this.getProperty("PROP_RENEWUSER_USERALERTS_H"), "Y") && !alertShown))
					    {
							alertShown = true;

							RenewUserState.this.startActionHelper(new UserAlertDisplayState());
					    }
						else
						{		
	                                               // Only when no helper was started is the LE list
	                                               // annotated and the screen refreshed; with an empty
	                                               // LE nothing further happens, yet foundUser stays
	                                               // true.
	                                               foundUser = getUserInfo();

					       RenewUserState.this.refreshScreen();
                                               }

						break;
					}

					break;
				}

				case 92:
				{
					// With the privilege property "Y" the privilege helper opens and the lookup
					// counts as found; otherwise control drops into case 2.
					if (Clib.strEqual(RenewUserState.this.getProperty("PROP_RENEWUSER_PRIVILEGE_NS"), "Y"))
					{
						RenewUserState.this.startActionHelper(new RenewUserPrivilegeState());

						foundUser = true;

						break;
					}

					// otherwise handled like an unknown user id
				}

				case 2:
				{
					// Result 0 resends zf, with a warning unless EB is "IDAC"; 18334 opens the
					// multiple-user chooser; any other code shows MA or the exception and ends the
					// loop.
					int returnCode = findUserByPreviousId(2);
					
					if (returnCode == 0)
					{
						if (!"IDAC".equals(getSimpleData("EB")))
							RenewUserState.this.displayWarningMessage("$(18333)");
							
						finished = false;
						
						break;
					}
					else if (returnCode == 18334)
					{
						RenewUserState.this.startActionHelper(new MultipleUserSelectionState());
						
						break;
					}
					else
					{
						if (!missingRequiredSimpleData("MA"))
							RenewUserState.this.displayErrorMessage(getSimpleData("MA"));
						else
							RenewUserState.this.displayExceptionMessage(returnCode);
						
						RenewUserState.this.refreshScreen();
						
						finished = true;
					}
		
					break;
				}

				case 17:
				{
					RenewUserState.this.startActionHelper(new UserBarredMessageState());

					break;
				}

				case 18558:
				{
					RenewUserState.this.startActionHelper(
						new UGRPBarredStatusState(4));

					break;
				}

				default:
				{
					if (isSimpleDataPresent("MA"))
					{
						RenewUserState.this.displayErrorMessage(getSimpleData("MA"));
					}
					else
					{
						RenewUserState.this.displayExceptionMessage(sendCommand);
					}

					// For 397 with a user entered, UA is forced to be present and the user is
					// still set as current.
					if ((sendCommand == 397) && !isUserEntryEmpty())
					{
						if (missingRequiredSimpleData("UA"))
						{
							setSimpleData("UA","");
						}

						setCurrentUser();
					}

					RenewUserState.this.refreshScreen();

					break;
				}
			    }
			}
			while (!finished);
	
			return foundUser;
		    }

		/**
		 * relatedDataCleared false wipes all simple data and reapplies the defaults. True keeps
		 * the codes in m_deleteCodesBeforeIdentifyUserExcept, dropping CI and CF only for a
		 * different user. Both paths then reset the flags, master override and lists and recompute
		 * helpers and buttons.
		 */
		@Override
		public void clearScreen(boolean relatedDataCleared)
		{
			if (!relatedDataCleared)
			{
				// After the except call UO is deleted too, so no simple data survives a full
				// clear.
				this.deleteSimpleDataExcept("UO");
				this.deleteSimpleData("UO");

				RenewUserState.this.getPropertyDefaults();
			}
			else
			{
				this.deleteSimpleDataExcept(m_deleteCodesBeforeIdentifyUserExcept);

				if (this.isUserDefined())
				{
					if (!this.sameUser())
					{
						this.deleteSimpleData("CI");
						this.deleteSimpleData("CF");
					}

					RenewUserState.this.getPropertyDefaults();
				}

				// Only one of the two identifiers is kept: Uk goes when user IDs are configured,
				// or UO goes when alternate IDs are configured and Uk holds a value.
				if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y"))
				{
					this.deleteSimpleData("Uk");
				}
				else if (Clib.strEqual(ConfigLib.getSystem("usealtid_global"), "Y")
					&& !missingRequiredSimpleData("Uk"))
				{
					this.deleteSimpleData("UO");
				}

			}

			this.clearCurrentUser();

			statusShown = false;

			alertShown = false;

			masterOverrideOn = false;

			masterDueDate = "";

			this.removeList("LE");
			this.removeList("lR");
			this.removeList("lS");
			this.removeList("Lb");
			this.removeList("LC");
			this.removeList("LQ");
			this.removeList("LC");
			this.removeList("LF");
			this.removeList("LD");
			this.removeList("LZ");
			this.removeList("LY");
			this.removeList("LL");
			this.removeList("LV");
			this.removeList("Lc");
			this.removeList("Li");
			this.removeList("Lj");
			this.removeList("Lk");
			this.removeList("Ll");
			this.removeList("Lr");
			this.removeList("Ls");
			this.removeList("ld");
			this.removeList("Le");
			this.removeList("LN");
			this.removeList("l0");
			this.removeList("l1");

			RenewUserState.this.updateHelpers();

			RenewUserState.this.updateButtons();
		}
	}

	private class RenewUserReceipt
		extends ReceiptDateDueImpl
	{
		public RenewUserReceipt
			(StackSpace stack, String header, String footer,
			 String itemFields, String freeTextDate,
			 boolean printEachItem, boolean printCharges,
			 boolean printTotals)
		{
			super(stack, header, footer, itemFields, freeTextDate,
				printEachItem, printCharges, printTotals);
		}
	}

	class SelectAmountBilledField
		implements SelectComparator
	{
		/**
		 * Matches list entries with a BI value; updateHelpers and renewItems use it on lR to tell
		 * whether anything renewed was billed.
		 */
		public boolean select(DataList entry)
		{
			return !StackSpaceAPI.missingRequiredEntryData(entry, "BI");
		}
	}
}
