/*
 * Edits the checkout workflow's settings on a property screen. initializeProperty copies each
 * stored property into a short simple-data key, the screen works on those keys, and
 * finalizeProperty copies the same 26 keys back under the same property names. Screen button
 * presses are sent to child helper or slip property states, with the screen data fetched first.
 * The three isPresent methods tell the base class which sections this property offers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.EphemeralPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class EphemeralProperty extends SubroutineProperty {
    /////////////////////////////////////////////////////////////////////////////
    //
    //  User Checkout
    //
    /////////////////////////////////////////////////////////////////////////////
    public static final int DEFAULT_FOLDER_ID = 1;

    public EphemeralProperty(StateObject initialParameters) {
    }

    /**
     * Loads each property into its own simple-data key for the screen to show and edit. Every key
     * set here must be written back under the same property name in finalizeProperty, or changes
     * made on the screen for that setting are never saved.
     */
    public void initializeProperty() {
        setSimpleData("wg", getProperty("PROP_EPHCHECKOUT_PRIVILEGE_NS")); // get privilege negative status
        setSimpleData("wi", getProperty("PROP_EPHCHECKOUT_PAYBILL_NS")); // get pay bill negative status
        setSimpleData("wk", getProperty("PROP_EPHCHECKOUT_PROXY_NS")); // get proxy negative status
        setSimpleData("wh", getProperty("PROP_EPHCHECKOUT_SHOWDELINQ_NS")); // get delinquency/lost card check
        setSimpleData("wv", getProperty("PROP_EPHCHECKOUT_USERBLOCK_WAV")); // get user block
        setSimpleData("wc", getProperty("PROP_EPHCHECKOUT_USERBLOCK_WAVFILE")); // get user block file
        setSimpleData("wz", getProperty("PROP_EPHCHECKOUT_ITEMHOLDBLOCK_WAV")); // get item hold block
        setSimpleData("we", getProperty("PROP_EPHCHECKOUT_ITEMHOLDBLOCK_WAVFILE")); // get item hold block file
        setSimpleData("wj", getProperty("PROP_EPHCHECKOUT_CONFADDR_NS")); // get confirm address negative status
        setSimpleData("yf", getProperty("PROP_EPHCHECKOUT_SLIP_PRT"));    // get default printer info
        setSimpleData("yg", getProperty("PROP_EPHCHECKOUT_EACHITEM_PRT"));    // get default printer info
        setSimpleData("ya", getProperty("PROP_EPHCHECKOUT_BARCODE"));    // get exist barcode handling value
        setSimpleData("yd", getProperty("PROP_EPHCHECKOUT_PAYMENT_TYPE"));
        setSimpleData("ye", getProperty("PROP_EPHCHECKOUT_CREDIT_REASON"));
        /////////////////////////////////////////////////////////////////////////////
        //
        //  Helper Actions
        //
        /////////////////////////////////////////////////////////////////////////////
        setSimpleData("wm", getProperty("PROP_EPHCHECKOUT_LOOKUPUSER_H")); //Lookup user
        setSimpleData("ww", getProperty("PROP_EPHCHECKOUT_DISPLAYUSER_H")); //User detail
        setSimpleData("wl", getProperty("PROP_EPHCHECKOUT_USERALERTS_H")); //Alerts
        setSimpleData("wn", getProperty("PROP_EPHCHECKOUT_LOSTCARD_H")); //Lost card
        setSimpleData("wo", getProperty("PROP_EPHCHECKOUT_USERREG_H")); //Register user
        setSimpleData("wp", getProperty("PROP_EPHCHECKOUT_PAYBILL_H")); //Pay bill
        setSimpleData("wq", getProperty("PROP_EPHCHECKOUT_ADDTITLE_H")); //Add title
        setSimpleData("ws", getProperty("PROP_EPHCHECKOUT_CONFADDR_H")); //Confirm address
        setSimpleData("wt", getProperty("PROP_EPHCHECKOUT_BARCODE_H")); //Change barcode
        setSimpleData("wx", getProperty("PROP_EPHCHECKOUT_PRIVILEGE_H")); //Privilege
        setSimpleData("wy", getProperty("PROP_EPHCHECKOUT_LOOKUPITEM_H")); //Lookup item
        setSimpleData("yi", getProperty("PROP_EPHCHECKOUT_CIRCRULE_H")); // Circ Rule
    }

    /**
     * Writes each simple-data key back to the property it was loaded from. The order differs from
     * initializeProperty, but all 26 key and property pairs match. It always returns true, so no
     * value is rejected at this step.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_EPHCHECKOUT_PRIVILEGE_NS", getSimpleData("wg"));
        setProperty("PROP_EPHCHECKOUT_SHOWDELINQ_NS", getSimpleData("wh"));
        setProperty("PROP_EPHCHECKOUT_PAYBILL_NS", getSimpleData("wi"));
        setProperty("PROP_EPHCHECKOUT_CONFADDR_NS", getSimpleData("wj"));
        setProperty("PROP_EPHCHECKOUT_USERBLOCK_WAV", getSimpleData("wv"));
        setProperty("PROP_EPHCHECKOUT_USERBLOCK_WAVFILE", getSimpleData("wc"));
        setProperty("PROP_EPHCHECKOUT_ITEMHOLDBLOCK_WAV", getSimpleData("wz"));
        setProperty("PROP_EPHCHECKOUT_ITEMHOLDBLOCK_WAVFILE", getSimpleData("we"));
        setProperty("PROP_EPHCHECKOUT_PROXY_NS", getSimpleData("wk"));
        setProperty("PROP_EPHCHECKOUT_SLIP_PRT", getSimpleData("yf"));
        setProperty("PROP_EPHCHECKOUT_EACHITEM_PRT", getSimpleData("yg"));
        setProperty("PROP_EPHCHECKOUT_BARCODE", getSimpleData("ya"));
        setProperty("PROP_EPHCHECKOUT_PAYMENT_TYPE", getSimpleData("yd"));
        setProperty("PROP_EPHCHECKOUT_CREDIT_REASON", getSimpleData("ye"));
        /////////////////////////////////////////////////////////////////////////////
        //
        //  Helper Actions
        //
        /////////////////////////////////////////////////////////////////////////////
        setProperty("PROP_EPHCHECKOUT_LOOKUPUSER_H", getSimpleData("wm")); //Lookup user
        setProperty("PROP_EPHCHECKOUT_DISPLAYUSER_H", getSimpleData("ww")); //User detail
        setProperty("PROP_EPHCHECKOUT_USERALERTS_H", getSimpleData("wl")); //Alerts
        setProperty("PROP_EPHCHECKOUT_LOSTCARD_H", getSimpleData("wn")); //Lost card
        setProperty("PROP_EPHCHECKOUT_USERREG_H", getSimpleData("wo")); //Register user
        setProperty("PROP_EPHCHECKOUT_PAYBILL_H", getSimpleData("wp")); //Pay bill
        setProperty("PROP_EPHCHECKOUT_ADDTITLE_H", getSimpleData("wq")); //Add title
        setProperty("PROP_EPHCHECKOUT_CONFADDR_H", getSimpleData("ws")); //Confirm address
        setProperty("PROP_EPHCHECKOUT_BARCODE_H", getSimpleData("wt")); //Change barcode
        setProperty("PROP_EPHCHECKOUT_PRIVILEGE_H", getSimpleData("wx")); //Privilege
        setProperty("PROP_EPHCHECKOUT_LOOKUPITEM_H", getSimpleData("wy")); //Lookup item
        setProperty("PROP_EPHCHECKOUT_CIRCRULE_H", getSimpleData("yi")); // Circ Rule

        return true;
    }

    /**
     * The title token and tab are both set before drawScreen is called with the new
     * EphemeralPropertyScreen.
     */
    protected void drawPropertyScreen() {

        setScreenTitle("$<set_properties>");
        setTopTab(DEFAULT_FOLDER_ID);
        drawScreen(new EphemeralPropertyScreen(), true);
    }

    /**
     * The base class handles the action first. Only screen button actions are handled
     * here; other types are ignored.
     */
    protected void handleUserAction(ActionObject o) {
        // The base class sees every action first, including the types this switch ignores, so its
        // handling has already run before any child state is started here.
        super.handleUserAction(o);
        switch (getActionType(o)) {
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
                // fetchScreenData runs before the button is dispatched, so whatever it gathers
                // from the screen is already in place when a child helper or slip state starts.
                fetchScreenData();
                HandleScreenButtons(o);
                break;
        }
    }

    /**
     * Maps a screen button id to a child state. Ids that are not listed, such as 2, 3, 10 or 11,
     * fall to the default and do nothing. Ids 100 to 102 open slip properties, each built with a
     * true flag, and the other listed ids open helper properties.
     */
    private void HandleScreenButtons(ActionObject o) {
        switch (getScreenButtonActionId(o)) {
            case 12: // renew privilege
                startChildState(new RenewPrivilegeHelperProperty());
                break;
            case 1: // lookup user
                startChildState(new LookupUserHelperProperty());
                break;
            case 7: // lookup item
                startChildState(new LookupItemHelperProperty());
                break;
            case 9: // change item barcode
                startChildState(new ChangeItemBarcodeHelperProperty());
                break;
            case 4: // register user
                startChildState(new RegisterUserHelperProperty());
                break;
            case 5: // pay bill
                startChildState(new PayingBillsHelperProperty());
                break;
            case 6: // add brief title
                startChildState(new AddBriefTitleHelperProperty());
                break;
            case 8: // confirm address
                startChildState(new UserAddressHelperProperty());
                break;
            // DueDateSlipProperty also takes a leading 0 before the same true flag the other slip
            // properties receive.
            case 100: // due date slip
                startChildState(new DueDateSlipProperty(0, true));
                break;
            case 101: // charge slip
                startChildState(new ChargeSlipProperty(true));
                break;
            case 102: // accountability slip
                startChildState(new AccountabilitySlipProperty(true));
                break;
            default:
                break;
        }
    }

    /**
     * All three isPresent methods return true, so defaults, helpers and behaviors are each
     * reported as present for this property.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }
}
