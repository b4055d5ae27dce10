package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.CreateBookingScreen;

import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.LookupUserHelperState;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeTime;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Creates a booking (cw) of an item (NQ) for a user (UO, or the alternate id Uk) from a start
 * (bo) to an end (bp) at a pickup library (bt). The user is looked up first (ca) for the name
 * and standing; the start and end times and the pickup library come from CreateBookingProperty.
 * Started from the toolbar, or as the check out of bookings' helper, which reads the user back.
 */
public class CreateBookingState extends BookingState {

	/**
	 * What is kept when another booking is created for the same user.
	 */
	private static final String[] retainUser = {"UO", "Uk", "UA", "UJ", "PE", "UM", "UQ", "UH", "UG",
		"UI", "BH", "aD"};

	public CreateBookingState() {
		super(new CreateBookingScreen(userField()));
	}

	private static String userField() {
		return Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
			&& Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y") ? "Uk" : "UO";
	}

	protected void startState() {
		setDefaults();
		super.startState();
		if (!missingRequiredSimpleData(userField()))
			getUser();
		else if (Clib.strEqual(getProperty(CreateBookingProperty.START_WITH_USER_LOOKUP), "Y"))
			startActionHelper(new LookupUserHelperState(getWizardAction()));
		focusSimpleDataField(missingRequiredSimpleData(userField()) ? userField() : "NQ");
	}

	/**
	 * The start and end on today at the hours and minutes set, and the pickup library.
	 */
	private void setDefaults() {
		String today = Subroutine.getCurrentDateString();
		if (Clib.strLength(getProperty(CreateBookingProperty.START_HOUR_D)) > 0)
			setSimpleData("bo", today + "," + time(CreateBookingProperty.START_HOUR_D, CreateBookingProperty.START_MINUTE_D));
		if (Clib.strLength(getProperty(CreateBookingProperty.END_HOUR_D)) > 0)
			setSimpleData("bp", today + "," + time(CreateBookingProperty.END_HOUR_D, CreateBookingProperty.END_MINUTE_D));
		if (Clib.strLength(getProperty(CreateBookingProperty.PICKUP_LIBRARY_D)) > 0)
			setSimpleData("bt", getProperty(CreateBookingProperty.PICKUP_LIBRARY_D));
	}

	private String time(String hour, String minute) {
		return DataTypeTime.getFormattedData(Ulib.atoi(getProperty(hour)), Ulib.atoi(getProperty(minute)));
	}

	protected void addHelpers() {
		addHelper(BookingDef.USER_SEARCH_H, CreateBookingProperty.USER_SEARCH_H);
		addHelper(BookingDef.DISPLAY_USER_H, CreateBookingProperty.DISPLAY_USER_H);
		addHelper(BookingDef.REGISTER_NEW_USER_H, CreateBookingProperty.REGISTER_NEW_USER_H);
		addHelper(BookingDef.USER_LOST_CARD_H, CreateBookingProperty.USER_LOST_CARD_H);
		addHelper(BookingDef.RENEW_USER_PRIVILEGE_H, CreateBookingProperty.RENEW_USER_PRIVILEGE_H);
		addHelper(BookingDef.CONFIRM_ADDRESS_H, CreateBookingProperty.CONFIRM_ADDRESS_H);
		addHelper(BookingDef.PAY_BILLS_H, CreateBookingProperty.PAY_BILLS_H);
		addHelper(BookingDef.ITEM_SEARCH_H, CreateBookingProperty.ITEM_SEARCH_H);
	}

	protected void addFolders() {
	}

	protected void addButtons() {
		addNextStep(BookingDef.NEXT_STEP_GET_USER, "$<get_user_information_button>");
		addNextStep(BookingDef.NEXT_STEP_WIZARD_ACTION, "$<create_booking_button>");
		addNextStep(10015, "$<create_another_booking_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		setDefaultButton(BookingDef.NEXT_STEP_WIZARD_ACTION);
	}

	protected int getWizardAction() {
		return 48;
	}

	/**
	 * Looks the user up (ca) for the name and standing shown.
	 */
	private boolean getUser() {
		if (missingRequiredSimpleData(userField())) {
			displayErrorMessage("$<please_enter_user_id>");
			focusSimpleDataField(userField());
			return false;
		}
		int error = sendCommand("ca");
		if (error != 0) {
			displayError(error);
			clearUser(true);
			refreshScreen();
			focusSimpleDataField(userField());
			return false;
		}
		setBookingUserDefined(true);
		refreshScreen();
		focusSimpleDataField("NQ");
		return true;
	}

	/**
	 * Checks the user, the item and the period, then creates the booking.
	 */
	private void onCreateBooking() {
		if ((!getBookingUserDefined() || newUser()) && !getUser())
			return;
		if (missingRequiredSimpleData("NQ")) {
			displayErrorMessage("$<please_enter_item_id>");
			focusSimpleDataField("NQ");
			return;
		}
		int error = DataTypeDateTime.validateDateRange(getSimpleData("bo"), getSimpleData("bp"), true);
		if (error == 0 && (missingRequiredSimpleData("bo") || missingRequiredSimpleData("bp")))
			error = missingRequiredSimpleData("bo") ? 17992 : 17994;
		if (error != 0) {
			displayExceptionMessage(error);
			focusSimpleDataField(error == 17994 || error == 18193 ? "bp" : "bo");
			return;
		}
		deleteSimpleData("MA");
		error = sendCommand("cw");
		if (error != 0) {
			displayError(error);
			refreshScreen();
			return;
		}
		setBookingItemDefined(true);
		refreshScreen();
		displayMessage("$<create_booking_button>", "$<booking_created>");
	}

	protected void handleUserAction(ActionObject action) {
		if (getActionType(action) != ActionObject.ACTION_NEXT_STEP_BUTTON) {
			super.handleUserAction(action);
			return;
		}
		fetchScreenData();
		switch (getNextStepActionId(action)) {
		case BookingDef.NEXT_STEP_GET_USER:
			getUser();
			break;
		case BookingDef.NEXT_STEP_WIZARD_ACTION:
		case 10003:
			onCreateBooking();
			break;
		case 10015:
			if (Clib.strEqual(getProperty(CreateBookingProperty.HIDE_CURRENT_USER), "Y")) {
				deleteSimpleDataExcept((String) null);
				setBookingUserDefined(false);
			} else
				deleteSimpleDataExcept(retainUser);
			setBookingItemDefined(false);
			setDefaults();
			refreshScreen();
			focusSimpleDataField(missingRequiredSimpleData(userField()) ? userField() : "NQ");
			break;
		case 10009:
			close();
			break;
		}
	}

	/**
	 * A user found by the lookup or registered is looked up again; an item found is shown.
	 */
	public void remapWindow() {
		StateObject child = getReturnedFromState();
		super.remapWindow();
		if (child instanceof LookupUserHelperState && !missingRequiredSimpleData(userField()))
			getUser();
		else if (child instanceof LookupItemHelper)
			focusSimpleDataField("bo");
	}
}
