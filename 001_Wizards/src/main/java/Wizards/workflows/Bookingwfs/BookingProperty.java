/*
 * Abstract property page for booking workflows that declares the string keys for booking settings
 * and moves their values between stored properties and screen datacodes through the HelperInfo map
 * given at construction. initializeProperty copies each stored value onto the screen.
 * finalizeProperty first validates the start and end date range and writes screen values back only
 * if that check passes. Screen button actions open circulation helper property pages as child
 * states.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.HelperInfo;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;
import Wizards.workflows.Circwfs.LookupUserHelperProperty;
import Wizards.workflows.Circwfs.PayingBillsHelperProperty;
import Wizards.workflows.Circwfs.RegisterUserHelperProperty;
import Wizards.workflows.Circwfs.RenewPrivilegeHelperProperty;
import Wizards.workflows.Circwfs.UserAddressHelperProperty;

import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

public abstract class BookingProperty extends SubroutineProperty
{
	
	public static final String DEFINE_MEDIA_DESK_KEY = "DefineMediaDeskKey";

	// General
	public static final String LOOKUP_USER_TYPE_KEY = "LookupUserTypeKey";
	public static final String LOOKUP_USER_INDEX_KEY = "LookupUserIndexKey";
	public static final String LOOKUP_USER_LIBRARY_KEY = "LookupUserLibraryKey";
	public static final String LOOKUP_USER_SORT_BY_KEY = "LookupUserSortByKey";
	public static final String LOOKUP_ITEM_TYPE_KEY = "LookupItemTypeKey";
	public static final String LOOKUP_ITEM_INDEX_KEY = "LookupItemIndexKey";
	public static final String LOOKUP_ITEM_LIBRARY_KEY = "LookupItemLibraryKey";

	// Business Logic
	public static final String TIME_PERIOD_OPTION_KEY = "TimePeriodOptionKey";
	public static final String CALENDAR_YEAR_KEY = "CalendarYearKey";
	public static final String NUMBER_OF_MONTHS_KEY = "NumberOfMonthsKey";
	public static final String START_DATE_KEY = "StartDateKey";
	public static final String END_DATE_KEY = "EndDateKey";
	public static final String START_HOUR_KEY = "StartHourKey";
	public static final String START_MINUTE_KEY = "StartMinuteKey";
	public static final String END_HOUR_KEY = "EndHourKey";
	public static final String END_MINUTE_KEY = "EndMinuteKey";
	public static final String BOOKING_TYPE_KEY = "SingleGroupBookingKey";
	public static final String BOOKING_GROUP_KEY = "BookingGroupKey";
	public static final String GROUP_METHOD_KEY = "GroupMethodKey";
	public static final String PICKUP_LIBRARY_KEY = "PickupLibraryKey";
	public static final String MEDIA_DESK_KEY = "MediaDeskKey";

	public static final String REMOVE_SELECTED_KEY = "RemoveSelectedKey";
	
	// User Display folder
	public static final String TAB_DISPLAY_PREFERENCE_KEY = "TabDisplayPreferenceKey";

	//Alerts Folder
	public static final String DISPLAY_DELINQ_ALERT_KEY = "DisplayDelinqAlertKey";

	// UI Behavior
	public static final String HIDE_CURRENT_USER_KEY = "HideCurrentUserKey";
	public static final String HIDE_CURRENT_ITEM_KEY = "HideCurrentItemKey";
	public static final String HIDE_CURRENT_BOOKING_KEY = "HiedCurrentItemKey";
	public static final String ALLOW_EXTEND_USER_PRIV_KEY = "ExtendUserPrivillegeKey";
	public static final String ALLOW_PAY_BILL_KEY = "PayBillsBehaviorKey";
			
	public static final String SHOW_USER_BLOCK_KEY = "ShowUserBlockedKey";
	public static final String SHOW_USER_HOLDS_KEY = "ShowUserHoldKey";
	public static final String SHOW_USER_NOTES_KEY = "ShowUserNotesKey";
	public static final String USER_ALERTS_KEY = "UserAlertsKey";	
	public static final String LOAN_ALERT_KEY = "LoanAlertKey";	
	public static final String DISPLAY_CIRC_NOTE_KEY = "DisplayCircNoteKey";
	
	public static final String PLAY_USER_BLOCKED_KEY = "PlayUserBlockedKey";
	public static final String USER_BLOCKED_SOUND_KEY = "UserBlockedSoundKey";	
	public static final String PLAY_ITEM_HOLD_KEY = "PlayItemHoldKey";
	
	public static final String ITEM_HOLD_SOUND_KEY = "ItemHoldSoundKey";
 
	public static final String PRINT_SLIP_KEY = "PrintSlipKey";

	// Helpers
	public static final String REGISTER_NEW_USER_KEY = "RegisterNewUserKey";
	public static final String DISPLAY_USER_KEY = "DisplayUserKey";
	public static final String RENEW_USER_PRIVILEGE_KEY = "RenewUserPrivilegeKey";
	public static final String USER_LOST_CARD_KEY = "UserLostCardKey";
	public static final String USER_SEARCH_KEY = "UserSearchKey";
	public static final String CONFIRM_ADDRESS_KEY = "ConfirmAddressKey";
	public static final String PAY_BILLS_KEY = "PayBillsKey";
	public static final String ITEM_SEARCH_KEY = "ItemSearchKey";
 
	public static final String START_WITH_USER_LOOKUP_KEY = "StartWithUserLookupKey";
	
	public static final String CIRC_CHECKOUT_KEY = "CircCheckoutKey";
	public static final String CREATE_BKG_KEY = "CreateBookingKey"; 
	public static final String EDIT_ITEMID_KEY = "EditItemIdKey";
	public static final String CREDIT_REASON_KEY = "CreditReasonKey";
    public static final String CREDIT_PAY_TYPE_KEY = "CreditPayimentTypeKey";
    
   /**
    * Holds the exact map passed to the constructor, not a copy, so getPropertiesTest and the two
    * loops below all work on that one instance.
    */
   private HashMap<String, HelperInfo> properties;
	
	// property key -> HelperInfo (image = property name, tooltip = datacode)

	public BookingProperty(HashMap properties)
	{
		this.properties = properties;
	}
	
	/**
	 * Returns the live map, so a caller's changes alter what initializeProperty and
	 * finalizeProperty iterate over.
	 */
	public final HashMap<String, HelperInfo> getPropertiesTest()
	{
		return properties;
	}

	/**
	 * 
	 * @param propertyName name of the property you want to get the corresponding propertyDatacode
	 * @return propertyDatacode
	 */
	public String getPropertyDatacode(String propertyName)
	{
		// Stays null when the map is null, the name has no entry, or the entry is null; otherwise
		// it is the entry's tooltip, which validateDates uses as the datacode to read the date
		// from.
		String datacode = null;
		if (properties != null)
		{
			HelperInfo helperInfo = properties.get(propertyName);
			if (helperInfo != null)
			{
				datacode = helperInfo.getTooltip();
			}
		}
		return datacode;
	}

	/**
	 * 
	 * @param propertyDatacode key of the property you want to get the corresponding propertyName
	 * @return propertyName
	 */
	public String getPropertyName(String propertyDatacode)
	{
		// Uses the argument as a map key, like getPropertyDatacode, but returns the entry's image;
		// null in the same three cases.
		String name = null;
		if (properties != null)
		{
			HelperInfo helperInfo = properties.get(propertyDatacode);
			if (helperInfo != null)
			{
				name = helperInfo.getImage();
			}
		}
		return name;
	}
	
	

	/**
	 * Fixed answers: defaults and helpers are reported present and behaviors absent, and
	 * subclasses may override any of them.
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	public boolean isPresentHelpers()
	{
		return true;
	}
	
	public boolean isPresentBehaviors()
	{
		return false;
	}
	
	public void initializeProperty()
	{
		// copy every stored property value into its screen datacode
		Object [] keys = properties.keySet().toArray();
		// Requires a non-null map, unlike the lookup methods above; iterates over an array copy of
		// the key set and skips null entries.
		for (int i=0; i < keys.length; i++)
		{
			HelperInfo helperInfo = properties.get(keys[i]);
			if (helperInfo != null)
			{
				// Reads by the entry's image through getProperty and writes to the entry's tooltip
				// through setSimpleData; finalizeProperty does the reverse.
				setSimpleData(helperInfo.getTooltip(), getProperty(helperInfo.getImage()));
			}
		}
	}


	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		// Tab 2 is also the tab validateDates switches back to when it reports a date error.
		setTopTab(2);
	}

	
	/**
	 * Finish property management <p>
	 * This method is called when the user tries to move to the workflow 
	 */
	protected boolean finalizeProperty()
	{
		// Validation runs before any write, so a bad range returns false and leaves every stored
		// property unchanged.
		boolean rtValue = validateDates();
		if (rtValue)
		{
			// store every screen datacode value back into its property
			Object [] keys = properties.keySet().toArray();
			for (int i=0; i < keys.length; i++)
			{
				HelperInfo helperInfo = properties.get(keys[i]);
				if (helperInfo != null)
				{
					// Stores whatever the screen currently holds for each datacode, including
					// values the user left as they were.
					setProperty(helperInfo.getImage(), getSimpleData(helperInfo.getTooltip()));
				}
			}
		}
		
		return rtValue;
	}
	
	/**
	 * Passes false as the duplicateMeansError flag; a subclass that needs the stricter check calls
	 * the overload with true.
	 */
	protected boolean validateDates()
	{
		return validateDates(false);
	}

	// extend this function to perform any stricter validation - like ensuring start != end
	protected boolean validateDates(boolean duplicateMeansError)
	{
		// If either date key has no map entry, no range check runs, errorCode stays 0 and the
		// method returns true.
		String startDateDC = getPropertyDatacode(START_DATE_KEY); 
		String endDateDC = getPropertyDatacode(END_DATE_KEY);
		
		String errorField = null; // set a field to put focus
		int errorCode = 0;
		
		// if either of the start or end date doesn't exist no point to validate
		if (startDateDC != null && endDateDC != null)
		{
			errorCode = DataTypeDateTime.validateDateRange(getSimpleData(startDateDC), getSimpleData(endDateDC), duplicateMeansError);
			
			if (errorCode != 0)
			{
				// Codes 17994 and 18193 put focus on the end-date field; any other nonzero code
				// puts it on the start-date field.
				if (errorCode == 17994 || errorCode == 18193)
					errorField = endDateDC;  
				else
					errorField = startDateDC;
			}
		}
		
		if (errorCode != 0)
		{
			// Example: code 17994 while tab 1 is showing displays the message, switches to tab 2
			// and refreshes, focuses the end-date field, then returns false.
			displayExceptionMessage(errorCode);
			
			// switch to top tab 2
			if (topTab != 2)
			{
				setTopTab(2);
				refreshScreen();
			}
			
			focusSimpleDataField(errorField);
		}
		
		return (errorCode == 0);
	}
	
	/**
	 * Public wrapper that exposes the protected finalizeProperty, validation included.
	 */
	public final boolean finalizePropertyTest()
	{
		return finalizeProperty();
	}
	
	//implement handleUserAction for handling the user actions
	protected void handleUserAction(ActionObject actionObject)
	{
		// The superclass handles the action first; the button ids below are then checked for
		// screen-button actions only.
		super.handleUserAction(actionObject);
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
			// Screen data is fetched before any child state starts, so values entered on this page
			// are read first.
			fetchScreenData();
			switch (getScreenButtonActionId(actionObject))
			{
			// Ids 1, 2, 3, 5, 6 and 7 each start one helper property page; any other id, such as
			// 4, does nothing.
			case 1: // register new user
				startChildState(new RegisterUserHelperProperty());
				break;				
			case 2: // renew user privilege
				startChildState(new RenewPrivilegeHelperProperty());				
				break;
			case 3: // pay bills
				startChildState(new PayingBillsHelperProperty());
				break;
			case 5: // user search
				startChildState(new LookupUserHelperProperty());
				break;				
			case 6: // confirm address
				startChildState(new UserAddressHelperProperty());
				break;				
			case 7: // item search
				startChildState(new LookupItemHelperProperty());
				break;
			}
			break;
		}
	}

}
