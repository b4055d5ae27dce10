/*
 * Holds the integer IDs for booking actions, next-step buttons, helpers, tabs and helper-state
 * properties, plus package-qualified name strings for the booking workflow states and their
 * property keys. Two static initializers fill lookup maps keyed by the decimal string of an ID:
 * helper IDs map to HelperInfo values, and tab IDs map to label keywords. A third static block
 * builds VERIFY_BOOKING_SEARCH once, at class load, from two system settings. isActionValid and
 * isUserSearch classify IDs from the booking action group.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.HelperInfo;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.util.HashMap;

/**
 * Defines shared values for the bookings module.
 */
public class BookingDef {

    // Booking action IDs
    public static final int UNDEFINED = 0;
    /**
     * The action IDs run contiguously from 1 to HIGHEST, so isActionValid tests membership by
     * range alone; a value left unused inside that range would still be reported valid.
     */
    public static final int DELETE_ITEM_BOOKING = 1;
    public static final int DELETE_USER_BOOKING = 2;
    public static final int MODIFY_ITEM_BOOKING = 3;
    public static final int MODIFY_USER_BOOKING = 4;
    public static final int RENEW_ITEM_BOOKING = 5;
    public static final int RENEW_USER_BOOKING = 6;
    public static final int DISPLAY_ITEM_BOOKING = 7;
    public static final int DISPLAY_USER_BOOKING = 8;
    public static final int CREATE_BOOKING = 9;
    public static final int CHECKOUT_BOOKING = 10;
    // Remember to change HIGHEST if you are adding to the list of possible bookings actions.
    public static final int HIGHEST = 10;

    // Next step action IDs
    public static final int NEXT_STEP_WIZARD_ACTION = 1;
    /**
     * These values overlap the booking action IDs above, so the two groups must not be compared
     * with each other. BookingHitlistState switches on these together with literal button IDs
     * 10003, 10009 and 10014, so new values must stay clear of those.
     */
    public static final int NEXT_STEP_RETURN_TO_SEARCH = 2;
    public static final int NEXT_STEP_NEW_SEARCH = 3;
    public static final int NEXT_STEP_GET_USER = 4;
    public static final int NEXT_STEP_GET_ITEM = 5;
    public static final int NEXT_STEP_CONTINUE = 6;
    public static final int NEXT_STEP_GET_BOOKING = 7;
    public static final int NEXT_STEP_ADD_RECURRENT = 8;
    public static final int NEXT_STEP_REMOVE_RECURRENT = 9;
    public static final int NEXT_STEP_CREATE_RECURRENT = 10;
    public static final int NEXT_STEP_GET_START_DATE = 11;
    /**
     * Continues the next-step sequence at 12 even though it lacks the NEXT_STEP_ prefix.
     */
    public static final int CURRENT_BOOKING_BTN = 12;

    // Helper IDs
    public static final int DISPLAY_USER_H = 1;
    /**
     * Helper IDs skip 4, so nothing in helperIdToInfo has the key "4".
     */
    public static final int REGISTER_NEW_USER_H = 2;
    public static final int RENEW_USER_PRIVILEGE_H = 3;
    public static final int SPECIAL_DUE_DATE_H = 5;
    public static final int PAY_BILLS_H = 6;
    public static final int USER_LOST_CARD_H = 7;
    public static final int BIB_DESCRIPTION_H = 8;
    public static final int EDIT_ITEMID_H = 9;
    public static final int ITEM_SEARCH_H = 10;
    public static final int USER_SEARCH_H = 11;
    public static final int CONFIRM_ADDRESS_H = 12;
    public static final int CIRC_CHECKOUT_H = 13;
    public static final int CREATE_BKG_H = 14;
    /**
     * The static block gives this ID no entry, so helperIdToInfo.get("15") returns null.
     */
    public static final int ALT_CIRCRULE_H = 15;

    /**
     * All eight tab IDs, 1 to 8, get a label in tabIdToName.
     */
    public static final int CALENDAR_TAB = 1;
    public static final int BOOKINGS_TAB = 2;
    public static final int REQUIREMENTS_TAB = 3;
    public static final int BOOKING_INFO_TAB = 4;
    public static final int EXTENDED_INFO_TAB = 5;
    public static final int SHIPPING_TAB = 6;
    public static final int TIME_SLOT_TAB = 7;
    public static final int RECURRENT_BOOKINGS_TAB = 8;

    // These definitions are used when invoking the helpers as a state in order
    // to set other actions to be performed after the helper returns.
    public static final int REGISTER_NEW_USER_H_PROPS = 1;
    /**
     * This numbering is separate from the helper IDs. For example, PAY_BILLS_H is 6 but
     * PAY_BILLS_H_PROPS is 3, so the two sets can't be used in place of each other.
     */
    public static final int RENEW_USER_PRIVILEGE_H_PROPS = 2;
    public static final int PAY_BILLS_H_PROPS = 3;
    public static final int CHANGE_ITEM_ID_H_PROPS = 4;
    public static final int USER_SEARCH_H_PROPS = 5;
    public static final int CONFIRM_ADDRESS_H_PROPS = 6;
    public static final int ITEM_SEARCH_H_PROPS = 7;

    public static final String USING_FIXED_TIME_SLOTS = "2";

    // Maps helper ID's to helper names and balloon keywords
    public static final HashMap<String, HelperInfo> helperIdToInfo = new HashMap<String, HelperInfo>();

    /**
     * Keys are decimal strings, not integers. For example, BOOKING_INFO_TAB gives the key "4" and
     * the value "$<booking_info>".
     */
    public static final HashMap<String, String> tabIdToName = new HashMap<String, String>();

    /**
     * Returns true only for the user-side IDs 2, 4, 6 and 8. Item-side IDs, CREATE_BOOKING,
     * CHECKOUT_BOOKING and UNDEFINED all give false.
     */
    public static boolean isUserSearch(int key) {
        return key == MODIFY_USER_BOOKING || key == DISPLAY_USER_BOOKING ||
               key == RENEW_USER_BOOKING || key == DELETE_USER_BOOKING;
    }

    /**
     * Accepts 1 through HIGHEST, which is 10. Both 0 (UNDEFINED) and 11 give false, so HIGHEST
     * must be raised when an action is appended.
     */
    public static boolean isActionValid(int actionType) {
        return actionType > UNDEFINED && actionType <= HIGHEST;
    }

    static {
        // Keys go through Integer.toString, so callers must look them up with the string form, for
        // example "5". Calling get with an Integer on this HashMap<String, ...> returns null.
        helperIdToInfo.put(Integer.toString(DISPLAY_USER_H),
            new HelperInfo("1usrdsp", "$<circ_all_wfs1_balloon>"));
        helperIdToInfo.put(Integer.toString(REGISTER_NEW_USER_H),
            new HelperInfo("1regiusr", "$<circ_ckout_wfsl2_balloon>"));
        helperIdToInfo.put(Integer.toString(RENEW_USER_PRIVILEGE_H),
            new HelperInfo("1renewp", "$<renew_privilege:c>"));
        helperIdToInfo.put(Integer.toString(SPECIAL_DUE_DATE_H),
            new HelperInfo("1date", "$<circ_ckout_wfsl10_balloon>"));
        helperIdToInfo.put(Integer.toString(PAY_BILLS_H),
            new HelperInfo("1paybill", "$<circ_ckout_wfsl4_balloon>"));
        helperIdToInfo.put(Integer.toString(USER_LOST_CARD_H),
            new HelperInfo("1userlst", "$<circ_ckout_wfsl3_balloon>"));
        helperIdToInfo.put(Integer.toString(BIB_DESCRIPTION_H),
            new HelperInfo("0bib", "$<display_description>"));
        helperIdToInfo.put(Integer.toString(EDIT_ITEMID_H),
            new HelperInfo("0hldcntdetails", "$<replace_item>"));
        helperIdToInfo.put(Integer.toString(USER_SEARCH_H),
            new HelperInfo("1lookusr", "$<circ_all_wfs3_balloon>"));
        helperIdToInfo.put(Integer.toString(CONFIRM_ADDRESS_H),
            new HelperInfo("1confadd", "$<circ_ckout_wfsl8_balloon>"));
        helperIdToInfo.put(Integer.toString(ITEM_SEARCH_H),
            new HelperInfo("1itmd1", "$<circ_all_wfs2_balloon>"));
        helperIdToInfo.put(Integer.toString(CIRC_CHECKOUT_H),
            new HelperInfo("0chout", "$<circ_ckout_wfsf_balloon>"));
        helperIdToInfo.put(Integer.toString(CREATE_BKG_H),
            new HelperInfo("0bkngcre", "$<create_bookings_balloon>"));

        // Entries are added out of numeric order. That makes no difference, because HashMap keeps
        // no insertion order.
        tabIdToName.put(Integer.toString(CALENDAR_TAB), "$<calendar:u>");
        tabIdToName.put(Integer.toString(BOOKINGS_TAB), "$<bookings:u>");
        tabIdToName.put(Integer.toString(REQUIREMENTS_TAB), "$<reservations:u>");
        tabIdToName.put(Integer.toString(BOOKING_INFO_TAB), "$<booking_info>");
        tabIdToName.put(Integer.toString(EXTENDED_INFO_TAB), "$<extended_info>");
        tabIdToName.put(Integer.toString(RECURRENT_BOOKINGS_TAB), "$<recurrent_bookings>");
        tabIdToName.put(Integer.toString(SHIPPING_TAB), "$<shipping:u>");
        tabIdToName.put(Integer.toString(TIME_SLOT_TAB), "$<time_slot_cs>");
    }

    /**
     * This blank final is assigned exactly once, in the static block below, because its value
     * depends on configuration read at class load.
     */
    public static final String VERIFY_BOOKING_SEARCH;

    static {
        StringBuffer buffer = new StringBuffer();

        // The alternate-ID label is used only when useuserid_global equals "N" and
        // usealtidkey_global also equals "Y". Any other pair of settings falls through to the
        // user-ID label.
        if (!Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") ||
            !Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {

            buffer.append("+$<user_id>;");

        } else {

            buffer.append("+$<altID_cs>;");
        }

        // Each entry is a label, then ";", then a digit, and the entries are joined by "|". With
        // the default branch, the result is "+$<user_id>;3|+$<itemID_cs>;0|+$<jobID:u>;2".
        buffer.append("3");
        buffer.append("|+$<itemID_cs>;");
        buffer.append("0");
        buffer.append("|+$<jobID:u>;");
        buffer.append("2");
        VERIFY_BOOKING_SEARCH = buffer.toString();
    }

    /** Workflow names */
    // checkout workflows
    public static final String QuickCheckoutBookingState = "Wizards.workflows.Bookingwfs.QuickCheckoutBookingState";
    /**
     * Each value is the package name followed by the constant's own name. Renaming a state class
     * without editing its string leaves the two out of step.
     */
    public static final String CheckoutBookingState = "Wizards.workflows.Bookingwfs.CheckoutBookingState";
    public static final String DischargeBookingState = "Wizards.workflows.Bookingwfs.DischargeBookingState";
    // toplevel workflows
    public static final String RenewUserBookingState = "Wizards.workflows.Bookingwfs.RenewUserBookingState";
    public static final String RenewSingleBookingState = "Wizards.workflows.Bookingwfs.RenewSingleBookingState";
    public static final String CreateBookingState = "Wizards.workflows.Bookingwfs.CreateBookingState";
    public static final String ModifyUserBookingState = "Wizards.workflows.Bookingwfs.ModifyUserBookingState";
    public static final String ModifyItemBookingState = "Wizards.workflows.Bookingwfs.ModifyItemBookingState";
    public static final String DisplayUserBookingState = "Wizards.workflows.Bookingwfs.DisplayUserBookingState";
    public static final String DisplayItemBookingState = "Wizards.workflows.Bookingwfs.DisplayItemBookingState";
    public static final String DeleteUserBookingState = "Wizards.workflows.Bookingwfs.DeleteUserBookingState";
    public static final String DeleteItemBookingState = "Wizards.workflows.Bookingwfs.DeleteItemBookingState";

    /** Workflow property names */
    // checkout workflow properties
    public static final String QuickCheckoutBookingProperty = "Wizards.workflows.Bookingwfs.QuickCheckoutBookingProperty";
    /**
     * Each property name follows the same pattern as its state name, with "Property" in place of
     * "State".
     */
    public static final String CheckoutBookingProperty = "Wizards.workflows.Bookingwfs.CheckoutBookingProperty";
    public static final String DischargeBookingProperty = "Wizards.workflows.Bookingwfs.DischargeBookingProperty";
    // toplevel workflow properties
    public static final String RenewUserBookingProperty = "Wizards.workflows.Bookingwfs.RenewUserBookingProperty";
    public static final String RenewSingleBookingProperty = "Wizards.workflows.Bookingwfs.RenewSingleBookingProperty";
    public static final String CreateBookingProperty = "Wizards.workflows.Bookingwfs.CreateBookingProperty";
    public static final String ModifyUserBookingProperty = "Wizards.workflows.Bookingwfs.ModifyUserBookingProperty";
    public static final String ModifyItemBookingProperty = "Wizards.workflows.Bookingwfs.ModifyItemBookingProperty";
    public static final String DisplayUserBookingProperty = "Wizards.workflows.Bookingwfs.DisplayUserBookingProperty";
    public static final String DisplayItemBookingProperty = "Wizards.workflows.Bookingwfs.DisplayItemBookingProperty";
    public static final String DeleteUserBookingProperty = "Wizards.workflows.Bookingwfs.DeleteUserBookingProperty";
    public static final String DeleteItemBookingProperty = "Wizards.workflows.Bookingwfs.DeleteItemBookingProperty";

}
