/*
 * Configures booking checkout behavior. A static table maps each lookup key to a HelperInfo that
 * pairs a property name with a two-letter data code, and every instance hands that shared table to
 * the BookingProperty constructor. Drawing runs the base screen first and then the checkout
 * screen. User actions arrive in handleUserAction, which first pulls screen data. It then either
 * starts a slip property editor as a child state, adjusts two flags and redraws, or passes the
 * action to the base class.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.CheckoutBookingPropertyScreen;

import Wizards.shared.HelperInfo;
import Wizards.workflows.Circwfs.ChargeSlipProperty;
import Wizards.workflows.Circwfs.DueDateSlipProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

public class CheckoutBookingProperty extends BookingProperty {
    /**
     * Property names for the first group of entries. Each constant is used exactly once in the
     * static block below, as the first argument of a HelperInfo.
     */
    public static final String DISPLAY_DELINQ_ALERT                 = "PROP_BOOKINGCHECKOUT_SHOWDELINQ_NS";
    public static final String HIDE_CURRENT_USER                    = "PROP_BOOKINGCHECKOUT_CLEARUSER_NS";
    public static final String HIDE_CURRENT_ITEM                    = "PROP_BOOKINGCHECKOUT_CLEARITEM_NS";
    public static final String HIDE_CURRENT_BOOKING                 = "PROP_BOOKINGCHECKOUT_CLEARBOOKING_NS";
    public static final String ALLOW_EXTEND_USER_PRIV               = "PROP_BOOKINGCHECKOUT_PRIVILEGE_NS";
    public static final String ALLOW_PAY_BILL                       = "PROP_BOOKINGCHECKOUT_PAYBILL_NS";
    public static final String SHOW_USER_BLOCK                      = "PROP_BOOKINGCHECKOUT_DIALOG_USERBLOCK_NS";
    public static final String SHOW_USER_HOLDS                      = "PROP_BOOKINGCHECKOUT_SHOWHOLDS_NS";
    public static final String SHOW_USER_NOTES                      = "PROP_BOOKINGCHECKOUT_SHOWNOTES_NS";
    
    public static final String USER_ALERTS                          = "PROP_BOOKINGCHECKOUT_USERALERTS_H";
    public static final String LOAN_ALERT                           = "PROP_BOOKINGCHECKOUT_LOAN_ALERT_H";
    public static final String DISPLAY_CIRC_NOTE                    = "PROP_BOOKINGCHECKOUT_DISP_CIRC_NOTE";
    public static final String PLAY_USER_BLOCKED                    = "PROP_BOOKINGCHECKOUT_USERBLOCK_WAV";
    public static final String USER_BLOCKED_SOUND                   = "PROP_BOOKINGCHECKOUT_USERBLOCK_WAVFILE";
    public static final String PLAY_ITEM_HOLD                       = "PROP_BOOKINGCHECKOUT_ITEMHOLDBLOCK_WAV";
    public static final String ITEM_HOLD_SOUND                      = "PROP_BOOKINGCHECKOUT_ITEMHOLDBLOCK_WAVFILE";
    public static final String PRINT_SLIP                           = "PROP_BOOKINGCHECKOUT_SLIP_PRT";
    
    /**
     * SELECT_D is stored under the key RemoveSelectedKey, not a key built from its own name, so
     * lookups must use that key.
     */
    public static final String SELECT_D                             = "PROP_BOOKINGCHECKOUT_SELECT_ALL_D";
    public static final String START_DATE_D                         = "PROP_BOOKINGCHECKOUT_START_DATE_D";
    public static final String END_DATE_D                           = "PROP_BOOKINGCHECKOUT_END_DATE_D";
    public static final String PICKUP_LIBRARY_D                     = "PROP_BOOKINGCHECKOUT_PICKUP_LIBRARY_D";
    public static final String LOOKUP_ITEM_TYPE_D                   = "PROP_BOOKINGCHECKOUT_LKUP_TYPE_D";
    
    public static final String CREDIT_REASON                        = "PROP_BOOKINGCHECKOUT_CREDIT_REASON";
    public static final String CREDIT_PAY_TYPE                      = "PROP_BOOKINGCHECKOUT_PAYMENT_TYPE";
    
    public static final String USER_SEARCH_H                        = "PROP_BOOKINGCHECKOUT_LOOKUPUSER_H";
    public static final String DISPLAY_USER_H                       = "PROP_BOOKINGCHECKOUT_DISPLAYUSER_H";
    public static final String RENEW_USER_PRIVILEGE_H               = "PROP_BOOKINGCHECKOUT_PRIVILEGE_H";
    public static final String PAY_BILLS_H                          = "PROP_BOOKINGCHECKOUT_PAYBILL_H";
    public static final String ITEM_SEARCH_H                        = "PROP_BOOKINGCHECKOUT_LOOKUPITEM_H";
    public static final String START_WITH_USER_LOOKUP               = "PROP_BOOKINGCHECKOUT_START_WITH_USER_LOOKUP";    
    public static final String CIRC_CHECKOUT_H                      = "PROP_BOOKINGCHECKOUT_CIRCCHECKOUT_H";    
    public static final String CREATE_BKG_H                         = "PROP_BOOKINGCHECKOUT_CREATEBKG_H";    

    /**
     * Built once when the class loads and shared by all instances. HashMap.put replaces an
     * existing key, but the 32 puts here use distinct keys and distinct two-letter codes, so no
     * entry is lost.
     */
    private static final HashMap< String, HelperInfo> propsInfo= new HashMap<>();
    
    static {
        propsInfo.put( "RemoveSelectedKey", new HelperInfo( SELECT_D, "wb") );
        propsInfo.put( "HideCurrentUserKey", new HelperInfo( HIDE_CURRENT_USER, "wf") );
        propsInfo.put( "HideCurrentItemKey", new HelperInfo( HIDE_CURRENT_ITEM, "wj") );
        // Lookups for HIDE_CURRENT_BOOKING must use the key string exactly as written here,
        // HiedCurrentItemKey.
        propsInfo.put( "HiedCurrentItemKey", new HelperInfo( HIDE_CURRENT_BOOKING, "yu") );
        propsInfo.put( "ExtendUserPrivillegeKey", new HelperInfo( ALLOW_EXTEND_USER_PRIV, "wg") );
        propsInfo.put( "PayBillsBehaviorKey", new HelperInfo( ALLOW_PAY_BILL, "wi") );
        propsInfo.put( "ShowUserBlockedKey", new HelperInfo( SHOW_USER_BLOCK, "wd") );
        propsInfo.put( "ShowUserHoldKey", new HelperInfo( SHOW_USER_HOLDS, "yk") );
        propsInfo.put( "ShowUserNotesKey", new HelperInfo( SHOW_USER_NOTES, "yl") );
           
        propsInfo.put( "UserAlertsKey", new HelperInfo( USER_ALERTS, "wl") );
        propsInfo.put( "LoanAlertKey", new HelperInfo( LOAN_ALERT, "wa") );
        propsInfo.put( "DisplayCircNoteKey", new HelperInfo( DISPLAY_CIRC_NOTE, "zb") );
        propsInfo.put( "PlayUserBlockedKey", new HelperInfo( PLAY_USER_BLOCKED, "wv") );
        propsInfo.put( "UserBlockedSoundKey", new HelperInfo( USER_BLOCKED_SOUND, "wc") );
        propsInfo.put( "PlayItemHoldKey", new HelperInfo( PLAY_ITEM_HOLD, "wz") );
        propsInfo.put( "ItemHoldSoundKey", new HelperInfo( ITEM_HOLD_SOUND, "we") );
        propsInfo.put( "PrintSlipKey", new HelperInfo( PRINT_SLIP, "yf") );
        propsInfo.put( "DisplayDelinqAlertKey", new HelperInfo( DISPLAY_DELINQ_ALERT, "wh") );

        propsInfo.put( "StartDateKey", new HelperInfo( START_DATE_D, "wy") );
        propsInfo.put( "EndDateKey", new HelperInfo( END_DATE_D, "wp") );
        propsInfo.put( "PickupLibraryKey", new HelperInfo( PICKUP_LIBRARY_D, "wk") );
       
      
        propsInfo.put( "UserSearchKey", new HelperInfo( USER_SEARCH_H, "wm") );
        propsInfo.put( "DisplayUserKey", new HelperInfo( DISPLAY_USER_H, "wn") );
        propsInfo.put( "RenewUserPrivilegeKey", new HelperInfo( RENEW_USER_PRIVILEGE_H, "wq") );
        propsInfo.put( "PayBillsKey", new HelperInfo( PAY_BILLS_H, "ws") );
        propsInfo.put( "ItemSearchKey", new HelperInfo( ITEM_SEARCH_H, "wt") );
        propsInfo.put( "StartWithUserLookupKey", new HelperInfo( START_WITH_USER_LOOKUP, "wu") );
        propsInfo.put( "CircCheckoutKey", new HelperInfo( CIRC_CHECKOUT_H, "ym") );
        propsInfo.put( "CreateBookingKey", new HelperInfo( CREATE_BKG_H, "yn") );
        
        
        propsInfo.put( "LookupItemTypeKey", new HelperInfo( LOOKUP_ITEM_TYPE_D, "wr") );
        propsInfo.put( "CreditReasonKey", new HelperInfo( CREDIT_REASON, "ye") );
        propsInfo.put( "CreditPayimentTypeKey", new HelperInfo( CREDIT_PAY_TYPE, "yd") );
        
        

    }

    /**
     * Each instance passes the same static map object to the base constructor.
     */
    public CheckoutBookingProperty() {
        super( propsInfo);        
    }
    
    @Override
    protected void drawPropertyScreen() {
        // The base class draws its part first; the checkout screen follows, with true passed
        // straight to drawScreen.
        super.drawPropertyScreen();
        drawScreen( new CheckoutBookingPropertyScreen(), true);
    }

    @Override
    public boolean isPresentBehaviors() {
        // Returns true for every instance, with no check of state or data.
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean validateDates() {
        // Delegates to the base class overload, fixing its flag argument to true for this property
        // set.
        return super.validateDates( true);
    }
    
    @Override
    protected void handleUserAction( final ActionObject userAction) {

        // Only screen button and transparent actions are handled here. Every other type goes to the base class.
        switch ( getActionType( userAction) ) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Copies the values on screen into the data before the button id is read, so the
                // child state or base handler that runs next works from the current input.
                fetchScreenData();
                int buttonId = getScreenButtonActionId( userAction);
                switch ( buttonId) {
                    // Button 100 opens a due date slip editor as a child state. addTotalsProperty
                    // must run before startChildState so the child starts with that property
                    // already added.
                    case 100:
                        DueDateSlipProperty chargeSlipProp = new DueDateSlipProperty();
                        chargeSlipProp.addTotalsProperty();
                        startChildState( chargeSlipProp);
                        break;
                    // Button 101 opens a charge slip editor with no extra setup.
                    case 101:
                        startChildState( new ChargeSlipProperty());
                        break;
                    // Any other button id goes to the base class, after screen data has already
                    // been fetched here.
                    default:
                        super.handleUserAction( userAction);
                        break;
                }
                    
                break;
            case ActionObject.ACTION_TRANSPARENT:
                // Pulls screen values first so the check below compares what the user just set.
                fetchScreenData();
                
                // "only available" cannot stay on without "filter by item"
                if( !Clib.strEqual( getSimpleData( "yj"), "Y")
                        && Clib.strEqual( getSimpleData( "yi"), "Y"))
                    setSimpleData( "yi", "N");

                // The redraw comes after the adjustment so the screen shows the corrected value.
                // For example, yj "N" with yi "Y" redraws with yi "N", while yj "Y" leaves yi as
                // entered.
                refreshScreen();
                break;
            // Every other action type goes to the base class without fetching screen data here.
            default:
                super.handleUserAction( userAction);
        }
    }
 
}
