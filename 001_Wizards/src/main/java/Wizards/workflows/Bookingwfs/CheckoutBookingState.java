/*
 * Searches for bookings, loads the user who owns them and charges the chosen bookings, reusing the
 * inherited item-checkout logic for each charge. The search sends "Cj" and fills the "LK" list.
 * The user is loaded with "ca", and each selected row is copied into simple data before
 * checkoutItem runs. The field nState moves from search to user to checkout and decides which
 * next-step buttons are enabled. handleUserAction routes button, helper, table and field events.
 * When a child or helper state returns, remapWindow uses its type to decide whether to clear the
 * screen, reload the user or run the search again.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.CheckoutBookingScreen;

import Wizards.shared.HelperInfo;
import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;
import Wizards.workflows.Circwfs.CheckOutItemState;
import Wizards.workflows.Circwfs.CircState;
import Wizards.workflows.Circwfs.DisplayUserState;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.LookupUserHelperState;
import Wizards.workflows.Circwfs.PayBillsState;
import Wizards.workflows.Circwfs.RenewUserPrivilegePromptState;
import Wizards.workflows.Circwfs.RenewUserPrivilegeState;
import Wizards.workflows.Circwfs.UserAlertDisplayState;
import Wizards.workflows.Circwfs.UserBarredMessageState;
import Wizards.workflows.Circwfs.UserLoanHistoryAlertState;
import Wizards.workflows.Circwfs.UserStatusState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.ArrayList;

import javax.swing.JInternalFrame;

public class CheckoutBookingState extends CheckOutItemState
{
	/**
	 * Values for nState; updateButtons enables exactly one of buttons 7, 4 and 1 for each of the
	 * first three.
	 */
	public static final int SEARCH_STATE = 1;
	public static final int USER_STATE = 2;
	public static final int CHECKOUT_STATE = 3;
	public static final int ENTER_FIXED_TIME_SLOT = 4;

	/**
	 * Set back to SEARCH_STATE by clearBooking, and by updateButtons whenever the "LK" list is
	 * absent.
	 */
	private int nState = SEARCH_STATE;

	/**
	 * Set only by addItemToCheckoutList and reset by clearBooking; a true value makes
	 * onCheckoutBooking drop the result list and makes clearAfterCharge keep the booking data.
	 */
	private boolean bCheckedOutOK = false;
	/**
	 * Copied from "UO" in setBookingUserDefined and cleared together with bUserDefined.
	 */
	private String userDefined;
	/**
	 * The "w1" text used by the latest getBookings; clearBooking empties it, and the transparent
	 * "w1" event compares against it to detect a real change.
	 */
	private String search;
	/**
	 * Holds the previous search during a repeated search, so getBookingUser can tell that the same
	 * identifier was searched again.
	 */
	private String lastSearch;

	private boolean bUserDefined = false;

	/**
	 * Row of "LK" to select again after each refreshScreen, because a refresh can drop the
	 * selection.
	 */
	private int selectedIndex = 0;

	/**
	 * Built from the wizard stack in startState, so every path that uses it needs startState to
	 * have run first.
	 */
	private CurrentUtils current;

	/**
	 * Search type, identifier, pickup library, start date, end date and select-all, as setDefaults
	 * fills them; clearBooking(true) keeps only these.
	 */
	static final String[] searchDataCodes =
	{
			"we", "w1", "ya", "yb", "yc", "yd"
	};
	/**
	 * Codes that getBookings fills from "yb", "yc" and "ya" before it sends "Cj".
	 */
	static final String[] deleteSearchDataCodes =
	{
			"bk", "bl", "bt"
	};
	static final String[] chargeDataCodes =
	{
			"IB", "NQ", "CI", "BI", "bx", "CA"
	};
	/**
	 * Cleared and then copied from a booking row before each checkoutItem call, so no values from
	 * an earlier booking carry over.
	 */
	static final String[] chkCommandDataCodes =
	{
			"IQ", "IS", "NQ", "UO", "bx", "bw"
	};
	/**
	 * Deleted on every clearBookingUser call, including calls that keep the user's identity.
	 */
	static final String[] userDatacodes =
	{
			"dA", "dB", "UI", "UJ", "aD", "aC", "Uo", "Up", "Uq", "Ur", "BI", "BN", "UA", "wh"
	};
	static final String[] itemLists =
	{
			"LT", "LN", "Lz", "Ln", "LC"
	};
	/**
	 * The search codes plus the user codes and five more; remapWindow keeps only these after
	 * CreateBookingState returns.
	 */
	static final String[] retainSearchAndUserDataCodes =
	{
			"we", "w1", "ya", "yb", "yc", "yd", "dA", "dB", "UI", "UJ", "aD", "aC", "Uo", "Up", "Uq", "Ur", "BI", "BN",
			"UA", "wh", "OC", "OO", "OR", "Of", "Og"
	};

	/**
	 * Passes 49 to the parent; the same value is also given to the user lookup, user status and
	 * bill payment states created here.
	 */
	public CheckoutBookingState()
	{
		super(49);
	}

	protected void startState()
	{
		// Inherited field given the code used when the base class runs a charge.
		chkCommandCode = "cr";
		// clear all data
		deleteSimpleDataExcept((String) null);
		setDefaults();
		setReceiptInfo();
		setSounds();
		initializeUserInterface();

		setSimpleData("wf", "N");
		// Must be created before any user action, because getBookings, the table-row handler and
		// setCurrentItem all call it.
		current = new CurrentUtils(stack);

		// Helpers and buttons are added before drawScreen so the first drawing already shows their
		// enabled states.
		addHelpers();
		addButtons();
		drawScreen(new CheckoutBookingScreen(), true);

		focusSimpleDataField("w1");

		// The lookup's result comes back through remapWindow, which switches the search to user
		// type "3" and searches.
		if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_START_WITH_USER_LOOKUP"), "Y"))
		{
			startActionHelper(new LookupUserHelperState(49, iGetUser));
		}
	}

	/**
	 * Each of these getters returns the booking-checkout property that the inherited checkout
	 * logic reads; getReserveProperty returns null in place of a property value.
	 */
	protected String getPrintSlipProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_SLIP_PRT");
	}

	protected String getDisplayCircNoteProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_DISP_CIRC_NOTE");
	}

	protected String getPrivilegeProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_PRIVILEGE_NS");
	}

	protected String getReserveProperty()
	{
		return null;
	}

	protected String getAltCircRuleProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_CIRCRULE_H");
	}

	protected String getPaymentTypeProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_PAYMENT_TYPE");
	}

	protected String getCreditReasonProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_CREDIT_REASON");
	}

	protected String getLoanAlertProperty()
	{
		return getProperty("PROP_BOOKINGCHECKOUT_LOAN_ALERT_H");
	}

	/**
	 * Clears the screen after item is charged unless it was checked out ok or
	 * in multiple mode.
	 */
	protected void clearAfterCharge()
	{
		// check if item is checked out ok or in multiple mode, if so, don't delete the entry yet.
		if (!bCheckedOutOK && !isMultipleCheckout())
		{
			// For a failed single charge, clearBooking(false) wipes everything, and its
			// setDefaults call also rewrites the search type; the base clearAfterCharge runs
			// afterwards in every case.
			clearBooking(false);
		}

		super.clearAfterCharge();
	}

	/**
	 * Clears the booking from the screen unless in multiple checkout mode.
	 */
	protected void clearScreen(boolean postPrintDialog, boolean context)
	{
		// In multiple mode the list stays on screen so that failed rows can be retried;
		// postPrintDialog decides whether the search criteria survive the clear.
		if (!isMultipleCheckout())
		{
			clearBooking(postPrintDialog);
			refreshScreen();

			focusSimpleDataField("w1");
		}
	}

	/**
	 * Display Item Exception
	 */
	protected void displayCheckoutItemException(DataList errors, boolean bError, int errnum, boolean bException)
	{
		// With an error list the message number is written to the entry as "$(n)"; for example,
		// errnum 145 with bError false stores "$(145)" in "za". checkoutMultipleBookings counts a
		// row with a value in "za" as a failure.
		String strip = (bError) ? ("wz") : ("za");

		if (errors != null && strip != null)
		{
			StringBuffer buff = new StringBuffer("$(");
			buff.append(Ulib.itoa(errnum));
			buff.append(")");
			setEntryData(errors, strip, buff.toString());
		}
		else if (bException)
		{
			// Without an error list, a dialog is shown only when bException is set; otherwise
			// nothing is shown.
			displayExceptionMessage(errnum);
		}
	}

	/**
	 * Display Error or Exception during item checkout.
	 */
	protected void displayCheckoutItemError(DataList errors, int errnum)
	{
		// With no list an error dialog is shown; with a list, the server text in "MA" is
		// preferred, and "$(errnum)" in "za" is the fallback.
		if (errors == null)
		{
			displayError(errnum);
		}
		else
		{
			if (!missingRequiredSimpleData("MA"))
				setEntryData(errors, "za", getSimpleData("MA"));
			else
				displayCheckoutItemException(errors, false, errnum, false);
		}
	}

	/**
	 * On item charge error.
	 */
	protected void onItemChargedError(int errnum, DataList errors)
	{
		// The dialog appears only when there is no entry list to hold the message, which is the
		// single-booking path.
		displayCheckoutItemException(errors, false, errnum, errors == null);
		clearAfterCharge();
	}

	/**
	 * Clears the user from the screen.
	 */
	protected void clearUserScreen(boolean printDlg)
	{
		// printDlg is passed as showDlg, so true keeps the user's identity and override data while
		// the related lists are dropped.
		clearBookingUser(printDlg);
		refreshScreen();
		updateHelpers();
		focusSimpleDataField("w1");
	}

	protected void setSounds()
	{
		// Fills the inherited sound fields from the booking-checkout properties.
		play_hldblock_sound = getProperty("PROP_BOOKINGCHECKOUT_ITEMHOLDBLOCK_WAV");
		hldblock_sound_file = getProperty("PROP_BOOKINGCHECKOUT_ITEMHOLDBLOCK_WAVFILE");

		play_usrblock_sound = getProperty("PROP_BOOKINGCHECKOUT_USERBLOCK_WAV");
		usrblock_sound_file = getProperty("PROP_BOOKINGCHECKOUT_USERBLOCK_WAVFILE");
	}

	/**
	 * Clear all data pertaining to this booking including the search criteria,
	 * the list of booking results, the user information, the selected booking information
	 */
	private void clearBooking(boolean bClearSearch)
	{
		// true keeps all six search codes. false keeps only "we", but setDefaults then overwrites
		// it together with the other defaults.
		if (bClearSearch)
		{
			// clear all data except search data
			deleteSimpleDataExcept(CheckoutBookingState.searchDataCodes);
		}
		else
		{
			// clear all data except search type
			deleteSimpleDataExcept("we");
			setDefaults();
		}

		// clear instance variables
		search = "";
		// A reset to SEARCH_STATE combined with the removal of "LK" makes updateButtons enable
		// only Get Booking.
		nState = CheckoutBookingState.SEARCH_STATE;
		bCheckedOutOK = false;
		selectedIndex = 0;
		bUserDefined = false;
		userDefined = null;

		// clear user data
		clearBookingUser(false);

		// clear list of bookings
		removeList("LK");

		// clear Item Data
		clearItem();
	}

	/**
	 * Clear user information and related bookings
	 */
	private void clearBookingUser(boolean showDlg)
	{
		// clear user data
		deleteSimpleData(userDatacodes);
		// With showDlg true, the user id and override codes stay, so getBookingUser can send them
		// with "ca" again; with false they are cleared as well. The three lists go in both cases.
		if (!showDlg)
		{
			// clear user and override information
			clearUser();
			deleteSimpleData(overrideDataCodes);
			bUserDefined = false;
			userDefined = null;
		}
		removeList("Le");
		removeList("Lb");
		removeList("LC");
	}

	/**
	 * Set default values for properties not updated on screen
	 */
	private void setDefaults()
	{
		// set default lookup type
		setSimpleData("we", getProperty("PROP_BOOKINGCHECKOUT_LKUP_TYPE_D"));

		// set default to ALL if not defined
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			// Set only under the multi-library configuration; a missing or empty property becomes
			// "ALL".
			String property = getProperty("PROP_BOOKINGCHECKOUT_PICKUP_LIBRARY_D");
			setSimpleData("ya", (property == null || property.length() <= 0) ? "ALL" : property);
		}

		// set default Start Date
		setSimpleData("yb", getProperty("PROP_BOOKINGCHECKOUT_START_DATE_D"));

		// set default End Date
		setSimpleData("yc", getProperty("PROP_BOOKINGCHECKOUT_END_DATE_D"));

		// set default Select All
		setSimpleData("yd", getProperty("PROP_BOOKINGCHECKOUT_SELECT_ALL_D"));
	}

	/**
	 * Add helper to screen.
	 */
	private void addHelper(int id, String strProp)
	{
		// A null property name means the helper is always added; otherwise it is added only when
		// the property equals exactly "Y".
		boolean bEnable = true;
		if (strProp != null)
		{
			String strValue = getProperty(strProp);
			bEnable = Clib.strEqual(strValue, "Y");
		}

		if (bEnable)
		{
			// The id is looked up as a string key, so 11 becomes "11".
			HelperInfo info = BookingDef.helperIdToInfo.get(Integer.toString(id));
			addActionHelper(id, info.getImage(), info.getTooltip());
		}
	}

	/**
	 * Retrieves the user and displays screen appropriately.
	 */
	private boolean getBookingUser()
	{
		int nCmdReturn = 0;
		boolean bGoodReturn = true;
		boolean bUserInfo = false;
		// show delinquent dialog
		boolean bDelinquentWarn = Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_SHOWDELINQ_NS"), "Y");
		// show user's alerts only when the delinquent dialog is not shown
		boolean bUserAlerts = Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_USERALERTS_H"), "Y");
		bUserAlerts &= Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_SHOWDELINQ_NS"), "N");

		nState = CheckoutBookingState.USER_STATE;

		// "aD" is read before clearBookingUser deletes it, so the warning is turned off when the
		// previous user was already marked DELINQUENT.
		if (bDelinquentWarn)
		{
			bDelinquentWarn = !Clib.strEqual(getSimpleData("aD"), "DELINQUENT");
		}

		// clear previous user data, keeping user and override information
		clearBookingUser(true);

		// if no user id is present return false (don't display the user)
		if (!(missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")))
		{
			// The override codes are marked as edited so they are sent again with the "ca"
			// request.
			setSimpleDataEdited(overrideDataCodes);
			nCmdReturn = sendCommand("ca");

			// keep message text and number when OC is missing
			if (missingRequiredSimpleData("OC") && nCmdReturn == 0)
			{
				String messageText = getSimpleData("MA");
				String messageNumber = getSimpleData("MN");

				if (messageText != null && messageText.length() > 0)
					setSimpleData("MA", messageText);
				if (messageNumber != null && messageNumber.length() > 0)
					setSimpleData("MN", messageNumber);
			}

			if (bGoodReturn)
			{
				switch (nCmdReturn)
				{
					case 0:

						// True when getBookings(true) ran the same identifier as the search before
						// it; alerts are then skipped.
						boolean bUserRepeat = Clib.strEqual(lastSearch, search);

						int nMessageNumber = Ulib.atoi(getSimpleData("MN"));
						// A normal load takes place unless message 218 came back, or the warning
						// is on, this is a new search and the user is now DELINQUENT. For example,
						// a warning plus "aD" = "DELINQUENT" on a new identifier opens
						// UserStatusState.
						if (nMessageNumber != 218
								&& (bUserRepeat || !bDelinquentWarn || !Clib.strEqual(getSimpleData("aD"), "DELINQUENT")))
						{
							// if same user, don't display user alerts
							// do not display alerts when other more
							// important errors are returned
							if (!bUserRepeat && isSimpleDataPresent("dA") && bUserAlerts
									&& nMessageNumber != 17
									&& nMessageNumber != 18558
									&& nMessageNumber != 218
									&& nMessageNumber != 145
									&& nMessageNumber != 830
									&& nMessageNumber != 831
									&& nMessageNumber != 230)
							{
								startActionHelper(new UserAlertDisplayState());
							}
							else
							{
								// This is the only path that returns true. It records the user as
								// loaded, points the current info at the selected booking and
								// moves to CHECKOUT_STATE.
								setBookingUserDefined(true);
								current.setCurrentInfo(getListEntry("LK", selectedIndex), Ulib.atoi(getSimpleData("we")));
								bUserInfo = true;
								nState = CheckoutBookingState.CHECKOUT_STATE;
								refreshScreen();
								setSelectedIndex("LK", selectedIndex);
								updateHelpers();
								updateButtons();
							}
						}
						else
						{
							// show dialog for DELINQUENT
							startActionHelper(new UserStatusState(49));
						}
						break;
					case 17:
						// After this child state returns, remapWindow clears the whole booking.
						startChildState(new UserBarredMessageState());
						break;
					case 92:
						// With the privilege property set, PROP_SR_USERPRIV_NORMPRIV_D chooses
						// between the prompt and the renewal helper; remapWindow reloads the user
						// only when "wh" comes back as "Y". Without the property, an error is
						// shown and the screen is cleared.
						if (Clib.strEqual(getPrivilegeProperty(), "Y"))
						{
							if (nCmdReturn == 91 || Clib.strEqual(getProperty("PROP_SR_USERPRIV_NORMPRIV_D"), "Y"))
							{
								promptRenewUserPrivilege(false);
							}
							else
							{
								startActionHelper(new RenewUserPrivilegeState());
							}
						}
						else
						{
							displayError(nCmdReturn);
							clearBooking(true);
							refreshScreen();
						}
						break;
					default:
						displayError(nCmdReturn);
						clearBooking(true);
						refreshScreen();
						break;
				}
			}
		}

		return bUserInfo;
	}

	/**
	 * Returns true if the user information is user defined; false otherwise.
	 * 
	 * @return True if the user information is user defined; false otherwise.
	 */
	private boolean getBookingUserDefined()
	{
		return bUserDefined;
	}

	/**
	 * Sets the user defined flag.
	 * 
	 * @param userdefined
	 *            True if the user information is user defined; false otherwise.
	 */
	private void setBookingUserDefined(boolean userdefined)
	{
		// Also takes a snapshot of "UO", so userDefined always matches the flag that was set.
		bUserDefined = userdefined;
		userDefined = getSimpleData("UO");
	}

	private void addHelpers()
	{
		// These ids match the helper cases in handleUserAction; each helper appears only when its
		// property is "Y".
		addHelper(11, "PROP_BOOKINGCHECKOUT_LOOKUPUSER_H");
		addHelper(1, "PROP_BOOKINGCHECKOUT_DISPLAYUSER_H");
		addHelper(3, "PROP_BOOKINGCHECKOUT_PRIVILEGE_H");
		addHelper(6, "PROP_BOOKINGCHECKOUT_PAYBILL_H");
		addHelper(10, "PROP_BOOKINGCHECKOUT_LOOKUPITEM_H");
		addHelper(13, "PROP_BOOKINGCHECKOUT_CIRCCHECKOUT_H");
		addHelper(14, "PROP_BOOKINGCHECKOUT_CREATEBKG_H");

		updateHelpers();
	}

	/**
	 * Updates the display/enable states of the helpers
	 */
	protected void updateHelpers()
	{
		// Each check repeats the property test from addHelper, so only helpers that were added are
		// touched.
		boolean bUserDefined = getBookingUserDefined();

		if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_DISPLAYUSER_H"), "Y"))
		{
			setHelperEditable(1, bUserDefined);
		}

		if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_PRIVILEGE_H"), "Y"))
		{
			setHelperEditable(3, isSimpleDataPresent("dB"));
		}

		if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_PAYBILL_H"), "Y"))
		{
			// Bill payment needs a loaded user and a "UI" value other than missing or "0"; for
			// example, "UI" = "0" disables it.
			setHelperEditable(
					6,
					!(missingRequiredSimpleData("UI") || Clib.strEqual(getSimpleData("UI"), "0")) && bUserDefined);
		}
	}

	/**
	 * Add Next Step buttons to screen
	 */
	protected void addButtons()
	{
		// Ids 7, 4 and 1 are the Get Booking, Get User and Checkout steps chosen by nState.
		// handleUserAction also handles id 10003, which is not added here, by running the step for
		// the current state.
		addNextStep(7, "$<get_booking_btn>");
		addNextStep(4, "$<get_user_information_button>");
		addNextStep(1, "$<checkout_booking_btn>");
		addNextStep(10015, "$<identify_another_booking_button>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDismissButton(10009);
		updateButtons();
	}

	/**
	 * Updates the display/enable states of the buttons
	 */
	protected void updateButtons()
	{
		// Without a result list no other step makes sense, so the state falls back to search no
		// matter what was stored.
		if (!isListPresent("LK"))
			nState = CheckoutBookingState.SEARCH_STATE;

		switch (nState)
		{
			case CheckoutBookingState.SEARCH_STATE:
				setNextStepEditable(7, true);
				setNextStepEditable(4, false);
				setNextStepEditable(1, false);
				break;
			case CheckoutBookingState.USER_STATE:
				setNextStepEditable(7, false);
				setNextStepEditable(4, true);
				setNextStepEditable(1, false);
				break;
			case CheckoutBookingState.CHECKOUT_STATE:
				setNextStepEditable(7, false);
				setNextStepEditable(4, false);
				setNextStepEditable(1, true);
				break;
		}
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
	}

	private boolean isAltIDUsed()
	{
		// True only when the system user id setting is "N" and the alternate key setting is "Y";
		// in that case "Uk" is used in place of "UO" for searches, helpers and remapping.
		return Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
				&& Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y");
	}

	/**
	 * Performs logic depending on action that occurred
	 */
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_ACTION_HELPER:

				// Screen edits are pulled into simple data before any helper reads them.
				fetchScreenData();

				switch (getHelperActionId(action))
				{
					case 10:
						startActionHelper(new LookupItemHelper(0));
						break;
					case 1:
						startChildState(new DisplayUserState());
						break;
					case 6:
						startChildState(new PayBillsState(49, false));
						break;
					case 3:
						startActionHelper(new RenewUserPrivilegeState());
						break;
					case 11:
						startActionHelper(new LookupUserHelperState(49, iGetUser));
						break;
					case 13:
						// Puts the user id in place first, so the checkout and create-booking
						// helpers start with the right user.
						prepareDataForHelper();
						startChildState(new CheckOutItemState(getBookingUserDefined()));
						break;
					case 14:
						prepareDataForHelper();
						startActionHelper(new CreateBookingState());
						break;
					default:
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case 7:
						fetchScreenData();
						getBookings(true);
						break;
					case 4:
						fetchScreenData();
						onGetUser();
						break;
					case 1:
						onCheckoutBooking();
						break;
					case 10015:
						// The slip is printed before onNewBooking(false) clears the data and
						// resets the search criteria to their defaults.
						printReceiptSlip(true);
						onNewBooking(false);
						if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_START_WITH_USER_LOOKUP"), "Y"))
							startActionHelper(new LookupUserHelperState(49));
						break;
					case 10009:
						printReceiptSlip(true);
						close();
						break;
					// Runs the step that matches the current state, following the same order as
					// the three step buttons.
					case 10003:
						fetchScreenData();
						switch (nState)
						{
							case CheckoutBookingState.SEARCH_STATE:
								getBookings(true);
								break;
							case CheckoutBookingState.USER_STATE:
								onGetUser();
								break;
							case CheckoutBookingState.CHECKOUT_STATE:
								onCheckoutBooking();
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				// search by the current item, booking or user
				switch (getNextStepActionId(action))
				{
					// Fills the identifier from the application's current item, booking or user
					// and searches by type "0", "2" or "3"; nothing happens when there is no id.
					case 0:
						fetchScreenData();
						CurrentAPI.Item currentItem = CurrentAPI.getCurrentItem();
						if (currentItem != null)
						{
							String itemID = currentItem.getItemID();
							if (itemID != null && itemID.length() > 0)
							{
								setSimpleData("w1", itemID);
								setSimpleData("we", "0");
								getBookings(true);
							}
						}
						break;
					case 2:
						fetchScreenData();
						CurrentAPI.Booking currentBooking = CurrentAPI.getCurrentBooking();
						if (currentBooking != null)
						{
							String jobID = currentBooking.getJobID();
							if (jobID != null && jobID.length() > 0)
							{
								setSimpleData("w1", jobID);
								setSimpleData("we", "2");
								getBookings(true);
							}
						}
						break;
					case 3:
						fetchScreenData();
						if (CurrentAPI.isCurrentUserAvailable())
						{
							current.getCurrentUser();
							CurrentAPI.User currentUser = CurrentAPI.getCurrentUser();
							String userID = currentUser.getID();
							if (isAltIDUsed())
								userID = currentUser.getAltID();
							if (userID != null && userID.length() > 0)
							{
								setSimpleData("w1", userID);
								setSimpleData("we", "3");
								getBookings(true);
							}
						}
						break;
					default:
						break;
				}
				break;
			case ActionObject.ACTION_TABLE_ROW:

				switch (getTableRowActionId(action))
				{
					case (4): // Get current user is double clicked

						selectedIndex = getSelectedIndex("LK");

						DataList bookingInfo = getSelected("LK");

						current.setCurrentInfo(bookingInfo, Ulib.atoi(getSimpleData("we")));

						// After an item search returns several bookings, choosing a row drops any
						// loaded user and goes back to USER_STATE, so Get User must be pressed for
						// that row's owner.
						if (Ulib.atoi(getSimpleData("we")) == 0 && getListSize("LK") > 1)
						{
							nState = CheckoutBookingState.USER_STATE;
							bUserDefined = false;
							clearBookingUser(false);
							updateHelpers();
							updateButtons();
							refreshScreen();
							setSelectedIndex("LK", selectedIndex);
						}

						break;

					case (6): // list double-clicked
						// A double-click checks out only once a user has been loaded.
						if (nState == CheckoutBookingState.CHECKOUT_STATE)
							onCheckoutBooking();
						break;
				}
				break;
			case ActionObject.ACTION_TRANSPARENT:

				fetchScreenData();

				// Stays empty for other action classes, so none of the field branches below match.
				String datacode = "";
				if (action instanceof TransparencyActionObject)
				{
					datacode = ((TransparencyActionObject) action).getActionDatacode();
				}

				if (Clib.strEqual(datacode, "we"))
				{
					// Search type changed, clear search
					deleteSimpleData("w1");
					// Changing the search type also clears the identifier, while the other
					// criteria are kept.
					onNewBooking(true);
				}
				else if (Clib.strEqual(datacode, "yd"))
				{
					// Select all checkbox
					markListEntries(
							"LK",
							(Clib.strEqual(getSimpleData("yd"), "Y")) ? new SelectAllEntries()
									: new UnselectAllEntries());
					refreshScreen();
				}
				else if (Clib.strEqual(datacode, "w1"))
				{
					// Only a real change of the identifier clears the results; an event with
					// unchanged text leaves the list alone.
					if (!Clib.strEqual(search, getSimpleData("w1")))
					{
						// Identifier changed, clear
						clearBooking(true);
						removeList("LQ");
						updateButtons();
						updateHelpers();
					}
				}
				else if (Clib.strEqual(datacode, "ya") || Clib.strEqual(datacode, "yb") || Clib.strEqual(datacode, "yc"))
				{
					// Pickup Library, Start Date, or End Date changed
					// clear screen
					String tempSearch = search;
					clearBooking(true);
					search = tempSearch;
					removeList("LQ");
					updateButtons();
					updateHelpers();
				}

				break;
			case ActionObject.ACTION_WINDOW:
				switch (getWindowActionId(action))
				{
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						refreshCurrent();
						break;
				}
				break;
		}
	}

	/**
	 * Prepare user data before user helpers
	 */
	private void prepareDataForHelper()
	{
		// Clear item data
		deleteSimpleData(CircState.itemCodesToDelete);

		// The id code follows isAltIDUsed. Override codes are re-marked only when a user has been
		// loaded.
		if (!missingRequiredSimpleData(isAltIDUsed() ? "Uk" : "UO"))
		{
			// If the user is defined, mark override data as edited
			if (bUserDefined)
				setSimpleDataEdited(overrideDataCodes);
		}
		else
		{
			// If searching by user_id, take the user_id from the
			// booking search criteria field, since getBookingUser(user lookup)
			// will quit without user_id.
			if (Clib.strEqual(getSimpleData("we"), "3") && !missingRequiredSimpleData("w1"))
			{
				if (isAltIDUsed())
					setSimpleData("Uk", getSimpleData("w1"));
				else
					setSimpleData("UO", getSimpleData("w1"));
			}
		}
	}

	/**
	 * On a new booking click, clear screen
	 */
	private void onNewBooking(boolean bKeepSearch)
	{
		// clear booking and item
		clearBooking(bKeepSearch);
		// "LQ" is removed as well, so the next booking starts with an empty checkout list.
		removeList("LQ");
		updateHelpers();
		updateButtons();
		refreshScreen();
		focusSimpleDataField("w1");
	}

	/**
	 * Retrieves a list of bookings
	 */
	private void getBookings(boolean bRepeat)
	{
		// lastSearch keeps the old search only for repeated searches, since clearBooking(true)
		// empties search right after.
		lastSearch = "";
		if (bRepeat)
		{
			lastSearch = search;
			clearBooking(true);
		}

		if (!missingRequiredSimpleData("w1"))
		{
			String strCommand = "";
			String strCommandType = getSimpleData("we");
			search = getSimpleData("w1");

			// Type 0 writes the identifier to "NQ", 1 to "bw", 2 to "bx" and 3 to "Uk" or "UO".
			// Types 0 and 1 clear lastSearch, so their results never count as a repeat in
			// getBookingUser.
			switch (Ulib.atoi(strCommandType))
			{
				case 0:
					lastSearch = "";
					strCommand = "NQ";
					break;
				case 1:
					lastSearch = "";
					strCommand = "bw";
					break;
				case 2:
					strCommand = "bx";
					break;
				case 3:
					if (isAltIDUsed())
						strCommand = "Uk";
					else
						strCommand = "UO";
					break;
			}

			if (strCommand.length() > 0)
				setSimpleData(strCommand, getSimpleData("w1"));

			// Date checks apply only to types 0 and 3; on failure the "Cj" command is not sent.
			if (validateDates(Ulib.atoi(strCommandType)))
			{
				// Copies the type, dates and library into the codes the "Cj" command reads; "S5"
				// is set to "Y" with them.
				setSimpleData("bv", strCommandType);
				if (!missingRequiredSimpleData("yb"))
					setSimpleData("bk", getSimpleData("yb"));
				if (!missingRequiredSimpleData("yc"))
					setSimpleData("bl", getSimpleData("yc"));
				if (!missingRequiredSimpleData("ya"))
					setSimpleData("bt", getSimpleData("ya"));

				setSimpleData("S5", "Y");

				int nCmdReturn = sendCommand("Cj");

				if (nCmdReturn != 0)
				{
					// Two specific return codes replace the message with the no-bookings-found
					// text before the error is shown.
					if (nCmdReturn == 0x012e || nCmdReturn == 0x0134)
						setSimpleData("MA", "$<no_bookings_found_msg>");

					displayError(nCmdReturn);
					refreshScreen();
				}
				else
				{
					// get rid of a blank entry at end of list
					if (getListEntry("LK", LAST).empty())
					{
						removeEntry("LK", LAST);
					}

					boolean bSuccess = true;
					int nSize = getListSize("LK");
					// A single result, or a booking or user search, takes the user id from the
					// first row, except for user searches where "UO" is already set. The user is
					// loaded only on a repeated search.
					if (nSize == 1 || Ulib.atoi(strCommandType) == 3 || Ulib.atoi(strCommandType) == 2)
					{
						if (Ulib.atoi(strCommandType) != 3)
						{
							String strUO = getEntryData(getListEntry("LK", 0), "UO");
							setSimpleData("UO", strUO);
						}

						if (bRepeat)
							bSuccess = getBookingUser();
					}

					if (nSize > 1 && Ulib.atoi(strCommandType) == 3)
					{
						// Multiple user bookings returned by a user id search; select all if configured
						if (Clib.strEqual(getProperty("PROP_BOOKINGCHECKOUT_SELECT_ALL_D"), "Y"))
						{
							markListEntries("LK", new SelectAllEntries());
						}
					}

					// When getBookingUser did not complete, it has already handled the display
					// itself, so this block is skipped. For example, an item search with 3 rows
					// goes to USER_STATE, while a user search with 3 rows goes to CHECKOUT_STATE
					// in multiple mode.
					if (bSuccess)
					{
						// More than one booking found by item search: the user must be selected first
						if (nSize > 1 && Ulib.atoi(getSimpleData("we")) == 0)
						{
							nState = CheckoutBookingState.USER_STATE;
						}
						else
						{
							nState = CheckoutBookingState.CHECKOUT_STATE;
						}

						DataList entry = getListEntry("LK", 0);
						current.setCurrentInfo(entry, Ulib.atoi(getSimpleData("we")));

						updateHelpers();
						updateButtons();
						refreshScreen();
						setSelectedIndex("LK", selectedIndex);
					}
				}
			}
		}
		else
		{
			displayErrorMessage("$<enter_search_criteria>");
			refreshScreen();
		}
	}

	/**
	 * Retrieves the user
	 */
	private void onGetUser()
	{
		// A negative index means no row is selected.
		selectedIndex = getSelectedIndex("LK");
		if (selectedIndex < 0)
		{
			displayErrorMessage("$<please_select_booking>");
			refreshScreen();
		}
		else if (getListEntry("LK", selectedIndex) != null)
		{
			// Takes the owner's id from the chosen row before the user is loaded.
			copyFromEntry(getSelected("LK"), "UO");
			if (getBookingUser())
			{
				nState = CheckoutBookingState.CHECKOUT_STATE;
				updateButtons();
				refreshScreen();
				setSelectedIndex("LK", selectedIndex);
			}
		}
	}

	/**
	 * Returns true if checking out multiple bookings; i.e. search type is by user id and more than one booking is
	 * returned
	 * by server
	 */
	private boolean isMultipleCheckout()
	{
		// For example, search type "3" with 2 rows returns true, while type "0" with 5 rows
		// returns false.
		return (Clib.strEqual(getSimpleData("we"), "3") && getListSize("LK") > 1);
	}

	/**
	 * Checks out selected item
	 */
	private void onCheckoutBooking()
	{
		fetchScreenData();

		if (isMultipleCheckout())
		{
			checkoutMultipleBookings();
		}
		else
		{
			selectedIndex = getSelectedIndex("LK");
			DataList bookingInfo = getSelected("LK");
			if (bookingInfo != null)
			{
				// Old codes are deleted first so that values from an earlier booking cannot leak
				// into this charge.
				deleteSimpleData(CheckoutBookingState.chkCommandDataCodes);
				copyFromEntry(bookingInfo, CheckoutBookingState.chkCommandDataCodes);

				checkoutItem();

				// A successful charge removes the list, which sends updateButtons back to
				// SEARCH_STATE.
				if (bCheckedOutOK)
				{
					removeList("LK");
				}

				updateHelpers();
				updateButtons();
				refreshScreen();

				if (isListPresent("LK"))
				{
					setSelectedIndex("LK", selectedIndex);
				}
			}
			else
			{
				displayErrorMessage("$<please_select_booking>");
				refreshScreen();
			}
		}
	}

	/**
	 * Check out all selected bookings when in multiple checkout mode and display dialog when finished.
	 */
	private void checkoutMultipleBookings()
	{
		int nCount_Charged = 0;
		int nCount_Failure = 0;
		boolean bSelected = false;
		// The size is read again on every pass because successful rows are removed inside the
		// loop.
		for (int lp = 0; lp < getListSize("LK"); lp++)
		{
			DataList entry = getListEntry("LK", lp);

			// if entry is marked for charging
			if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
			{
				bSelected = true;
				// copy data down and charge item.
				if (!missingRequiredEntryData(entry, "za"))
					deleteEntryData(entry, "za");
				deleteSimpleData(CheckoutBookingState.chkCommandDataCodes);
				copyFromEntry(entry, CheckoutBookingState.chkCommandDataCodes);
				checkoutItem(entry);

				// An empty "za" after checkoutItem means success.
				if (missingRequiredEntryData(entry, "za"))
				{
					// successful charge
					nCount_Charged++;

					// transfer transaction code
					if (!missingRequiredEntryData(entry, "wz"))
						setEntryData(getListEntry("LQ", FIRST), "wz", getEntryData(entry, "wz"));

					// Decrementing lp keeps the row that shifts into this index from being
					// skipped; for example, with rows A, B and C, removing A brings B to index 0,
					// and the next pass handles index 0 again.
					removeEntry("LK", lp);
					lp--;
				}
				else
				{
					// failed charge
					nCount_Failure++;
				}
			}
		}

		// When no row was marked only a message is shown, and no completion dialog appears.
		if (!bSelected)
		{
			displayErrorMessage("$<please_select_booking>");
		}
		else
		{
			displayCheckoutCompletionDialog(nCount_Charged, nCount_Failure);

			// An emptied list is removed, so updateButtons falls back to SEARCH_STATE.
			if (isListEmpty("LK"))
				removeList("LK");

			updateHelpers();
			updateButtons();
		}
		refreshScreen();

		// A single remaining row is selected so that it can be checked out at once.
		if (getListSize("LK") == 1)
		{
			setSelectedIndex("LK", 0);
		}
	}

	/**
	 * Display modal dialog for multiple checkout mode.
	 */
	private void displayCheckoutCompletionDialog(int nCharged, int nFailed)
	{
		StringBuffer strMsg = new StringBuffer();
		ArrayList list = new ArrayList();
		list.add("$<review:u>");
		list.add("$<identify_another_booking_btn>");
		list.add("$<close>");

		String[] strButton = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
			strButton[i] = (String) list.get(i);

		StringBuffer strTitle = new StringBuffer(wizard.getWizardTitle());
		strTitle.append(": ");
		strTitle.append(Translation.translate("$<complete:u>"));

		strMsg.append(nCharged);
		// Singular or plural text is chosen by count; for example, 1 charged and 0 failed gives "1
		// $<booking_charged>" followed by "0 $<booking_records_failed>".
		strMsg.append(nCharged == 1 ? " $<booking_charged>\n" : " $<bookings_charged>\n");
		strMsg.append(nFailed);
		strMsg.append(nFailed == 1 ? " $<booking_record_failed>\n" : " $<booking_records_failed>\n");

		// Index 1 presses the new-booking step and index 2 presses close; index 0, the review
		// choice, leaves the screen as it is.
		switch (displayCompletionDialog(strTitle.toString(), strMsg.toString(), strButton))
		{
			case 1: // get another booking
				setNextStepPressed(10015);
				break;
			case 2: // close
				setNextStepPressed(10009);
				break;
		}
	}

	/**
	 * Empty current item in CurrentAPI. Item data is not relevant here.
	 */
	protected void setCurrentItem()
	{
		// Passes null in place of an item, so the current-item record is emptied.
		current.setCurrentItem(null);
	}

	/**
	 * Override to write booking number to receipt slip.
	 */
	protected void addItemToCheckoutList()
	{
		super.addItemToCheckoutList();
		// The booking number is written to the newest checkout-list entry, and the flag then tells
		// onCheckoutBooking and clearAfterCharge that the charge succeeded.
		setEntryData(getListEntry("LQ", FIRST), "bx", getSimpleData("bx"));
		bCheckedOutOK = true;
	}

	/**
	 * Handle State remapping
	 */
	public void remapWindow()
	{
		// determine what to clear
		boolean bRepeat = true;
		boolean bClearBooking = false;
		boolean bGetUser = false;
		boolean bGetBookings = false;
		StateObject state = getReturnedFromState();

		if (state instanceof LookupItemHelper)
		{
			// An item picked in the lookup switches the screen to an item search for that item.
			if (!missingRequiredSimpleData("NQ") && Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				setSimpleData("we", "0");
				setSimpleData("w1", getSimpleData("NQ"));
				clearBooking(true);
				bGetBookings = true;
			}
		}
		else if (state instanceof LookupUserHelperState)
		{
			// A user picked in the lookup switches to a user search, using the same id code as
			// isAltIDUsed selects.
			if (Clib.strEqual(getSimpleData("wh"), "Y") && !(missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")))
			{
				setSimpleData("we", "3");
				bGetBookings = true;
				if (isAltIDUsed())
					setSimpleData("w1", getSimpleData("Uk"));
				else
					setSimpleData("w1", getSimpleData("UO"));
				clearBooking(true);
			}
		}
		else if (state instanceof UserStatusState)
		{
			if (!Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				bClearBooking = true;
			}
			else
			{
				// An "OC" that is present but counts as missing is removed before the user is
				// reloaded.
				if (isSimpleDataPresent("OC") && missingRequiredSimpleData("OC"))
					deleteSimpleData("OC");
				bGetUser = true;
			}
		}
		else if (state instanceof UserAlertDisplayState)
		{
			bGetBookings = true;
			bRepeat = false;
		}
		else if (state instanceof UserBarredMessageState)
		{
			bClearBooking = true;
		}
		else if (state instanceof RenewUserPrivilegeState || state instanceof RenewUserPrivilegePromptState)
		{
			if (!Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				bClearBooking = true;
			}
			else
			{
				// After a confirmed renewal, the user's displayed data is dropped but the id is
				// kept, so "ca" is sent again for the same user.
				clearBookingUser(true);
				bGetUser = true;
			}
		}
		else if (state instanceof DisplayUserState)
		{
			if (!bUserDefined)
			{
				// With no loaded user, the id left behind by the display is removed so later
				// searches do not pick it up.
				deleteSimpleData("UO");
			}
		}
		else if (state instanceof PayBillsState)
		{
			bGetUser = true;
		}
		else if (state instanceof CreateBookingState)
		{
			// A booking created for a known user leads to a user search; all data outside
			// retainSearchAndUserDataCodes is dropped first.
			if (!missingRequiredSimpleData("UO"))
			{
				setSimpleData("we", "3");
				setSimpleData("w1", getSimpleData("UO"));
				deleteSimpleDataExcept(CheckoutBookingState.retainSearchAndUserDataCodes);
				bGetBookings = true;
				bRepeat = false;
			}
		}
		else if (state instanceof UserLoanHistoryAlertState)
		{
			// If the loan-history alert was not confirmed, the "Le" list and the item data are
			// dropped.
			if (!Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				if (isListPresent("Le"))
					removeList("Le");
				clearItem();
			}
		}

		if (bClearBooking)
			clearBooking(false);

		resetMenuBar();
		refreshScreen();

		if (container instanceof JInternalFrame)
		{
			enablePrintMenu(this.isSupported());
			enablePrintToolbarButton(this.isSupported());
		}

		// In multiple mode rows are marked through "wa" rather than selected, so the saved index
		// is not restored.
		if (!isListEmpty("LK") && !isMultipleCheckout())
			setSelectedIndex("LK", selectedIndex);

		// A new search takes precedence over reloading the user when both flags are set.
		if (bGetBookings)
			getBookings(bRepeat);
		else if (bGetUser)
			getBookingUser();
	}

	/**
	 * Returns false if the date range is invalid when search type is by date or by user id; true otherwise
	 */
	private boolean validateDates(int nCommand)
	{
		boolean bValid = true;

		// Other search types always pass; for example, type 1 returns true without checking
		// anything.
		if (nCommand == 0 || nCommand == 3)
		{
			String beginDate = "yb";
			String endDate = "yc";
			String focusCode = null;
			int nErrCode = 0;

			// check if dates are even there
			if (!(missingRequiredSimpleData(beginDate) && missingRequiredSimpleData(endDate)))
			{
				nErrCode = DataTypeDateTime.validateDateRange(getSimpleData(beginDate), getSimpleData(endDate), true);
				if (nErrCode != 0)
				{
					// Two specific error codes put focus on the end date; any other error puts
					// focus on the start date.
					if (nErrCode == 0x464a || nErrCode == 0x4711)
						focusCode = endDate;
					else
						focusCode = beginDate;
				}
			}

			if (nErrCode != 0)
			{
				bValid = false;
				displayExceptionMessage(nErrCode);
				refreshScreen();
				focusSimpleDataField(focusCode);
			}
		}
		return bValid;
	}
}
