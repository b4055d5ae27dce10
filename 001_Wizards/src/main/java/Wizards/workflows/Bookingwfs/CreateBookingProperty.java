/*
 * Configures booking creation behavior in the same way as the checkout property class. A static
 * table maps 21 lookup keys to HelperInfo entries, each pairing a property name with a two-letter
 * code, and each instance passes that shared table to the BookingProperty constructor. The base
 * screen is drawn before the create booking screen. Transparent actions only refresh the display;
 * every other action goes to the base class.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.CreateBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

public class CreateBookingProperty extends BookingProperty {
    /**
     * Property names used as the first argument of a HelperInfo in the static block. Each of the
     * 21 constants appears there exactly once.
     */
    public static final String DEFINE_MEDIA_DESK_B                  = "PROP_CREATEBOOKING_MEDIA_DESK_NS";
    public static final String DISPLAY_DELINQ_ALERT                 = "PROP_CREATEBOOKING_SHOWDELINQ_NS";
    public static final String ALLOW_EXTEND_USER_PRIV               = "PROP_CREATEBOOKING_PRIVILEGE_NS";
    public static final String HIDE_CURRENT_USER                    = "PROP_CREATEBOOKING_CLEARUSER_NS";
    public static final String HIDE_CURRENT_ITEM                    = "PROP_CREATEBOOKING_CLEARITEM_NS";
    
    /**
     * Start and end times are split into separate hour and minute entries, each with its own code.
     */
    public static final String NUMBER_OF_MONTHS_D                   = "PROP_CREATEBOOKING_NUM_MONTHS_D";
    public static final String START_HOUR_D                         = "PROP_CREATEBOOKING_START_HOUR_D";
    public static final String START_MINUTE_D                       = "PROP_CREATEBOOKING_START_MINUTE_D";
    public static final String END_HOUR_D                           = "PROP_CREATEBOOKING_END_HOUR_D";
    public static final String END_MINUTE_D                         = "PROP_CREATEBOOKING_END_MINUTE_D";
    public static final String PICKUP_LIBRARY_D                     = "PROP_CREATEBOOKING_PICKUP_LIBRARY_D";
    public static final String MEDIA_DESK_D                         = "PROP_CREATEBOOKING_MEDIA_DESK_D";
    
    public static final String USER_SEARCH_H                        = "PROP_CREATEBOOKING_USER_SEARCH_H";
    public static final String DISPLAY_USER_H                       = "PROP_CREATEBOOKING_DISPLAY_USER_H";
    public static final String REGISTER_NEW_USER_H                  = "PROP_CREATEBOOKING_USERREG_H";
    public static final String USER_LOST_CARD_H                     = "PROP_CREATEBOOKING_LOSTCARD_H";
    public static final String RENEW_USER_PRIVILEGE_H               = "PROP_CREATEBOOKING_RENEWPRIV_H";
    public static final String CONFIRM_ADDRESS_H                    = "PROP_CREATEBOOKING_CONFIRMADDRESS_H";
    public static final String PAY_BILLS_H                          = "PROP_CREATEBOOKING_PAYBILLS_H";
    public static final String ITEM_SEARCH_H                        = "PROP_CREATEBOOKING_ITEM_SEARCH_H";
    public static final String START_WITH_USER_LOOKUP               = "PROP_CREATEBOOKING_START_WITH_USER_LOOKUP";

    /**
     * Filled once at class load and shared by all instances. The 21 keys and the 21 codes are all
     * distinct, so no put overwrites an earlier entry.
     */
    private static final HashMap< String, HelperInfo> propsInfo= new HashMap<>();

    static {
        // Several key and code pairs match the checkout table exactly, such as PickupLibraryKey
        // with wk and UserSearchKey with wm, while the property names they carry differ.
        propsInfo.put( "DefineMediaDeskKey", new HelperInfo( DEFINE_MEDIA_DESK_B, "wa") );
        propsInfo.put( "NumberOfMonthsKey", new HelperInfo( NUMBER_OF_MONTHS_D, "wc") );
        propsInfo.put( "StartHourKey", new HelperInfo( START_HOUR_D, "wd") );
        propsInfo.put( "StartMinuteKey", new HelperInfo( START_MINUTE_D, "we") );
        propsInfo.put( "EndHourKey", new HelperInfo( END_HOUR_D, "wf") );
        propsInfo.put( "EndMinuteKey", new HelperInfo( END_MINUTE_D, "wg") );
        
        propsInfo.put( "PickupLibraryKey", new HelperInfo( PICKUP_LIBRARY_D, "wk") );

        propsInfo.put( "MediaDeskKey", new HelperInfo( MEDIA_DESK_D, "wl") );
        propsInfo.put( "UserSearchKey", new HelperInfo( USER_SEARCH_H, "wm") );
        propsInfo.put( "DisplayUserKey", new HelperInfo( DISPLAY_USER_H, "wn") );
        propsInfo.put( "RegisterNewUserKey", new HelperInfo( REGISTER_NEW_USER_H, "wo") );
        propsInfo.put( "UserLostCardKey", new HelperInfo( USER_LOST_CARD_H, "wp") );
        propsInfo.put( "RenewUserPrivilegeKey", new HelperInfo( RENEW_USER_PRIVILEGE_H, "wq") );
        propsInfo.put( "ConfirmAddressKey", new HelperInfo( CONFIRM_ADDRESS_H, "wr") );
        propsInfo.put( "PayBillsKey", new HelperInfo( PAY_BILLS_H, "ws") );
        propsInfo.put( "ItemSearchKey", new HelperInfo( ITEM_SEARCH_H, "wt") );
        propsInfo.put( "StartWithUserLookupKey", new HelperInfo( START_WITH_USER_LOOKUP, "wu") );
        propsInfo.put( "DisplayDelinqAlertKey", new HelperInfo( DISPLAY_DELINQ_ALERT, "wv") );
        propsInfo.put( "ExtendUserPrivillegeKey", new HelperInfo( ALLOW_EXTEND_USER_PRIV, "wx") );
        propsInfo.put( "HideCurrentUserKey", new HelperInfo( HIDE_CURRENT_USER, "wy") );
        propsInfo.put( "HideCurrentItemKey", new HelperInfo( HIDE_CURRENT_ITEM, "wz") );
    }

    /**
     * Each instance passes the same static map object to the base constructor.
     */
    public CreateBookingProperty() {
        super( propsInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPresentBehaviors() {
        // Returns true for every instance, with no check of state or data.
        return true;
    }

    @Override
    protected void drawPropertyScreen() {
        // The base class draws first, then the create booking screen, with true passed straight to
        // drawScreen.
        super.drawPropertyScreen();
        drawScreen( new CreateBookingPropertyScreen(), true);
    }
    
    
    @Override
    protected void handleUserAction( final ActionObject userAction) {

        // Only the transparent action type is handled here; screen buttons and every other type go
        // to the base class.
        switch ( getActionType( userAction) ) {
            // A transparent action only fetches and redraws. Unlike the checkout properties, no field is
            // adjusted in between.
            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                refreshScreen();
                break;
            default:
                // No screen data is fetched here before delegating.
                super.handleUserAction( userAction);
        }
    }
}
