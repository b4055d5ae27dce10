package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CheckoutPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The Checkout Properties Wizard.
 * <p>
 * This is a Property Wizard, which allows users to customize the checkout wizard.  It controls
 * helpers, defaults and behaviors.
 */
public class CheckoutProperty extends SubroutineProperty {
    // Initialize our property wizard data.
    @Override
    public void initializeProperty() {
        // Initialize the simple and list data to be used in this state
        setSimpleData("wf", getProperty("PROP_CHECKOUT_CLEARUSER_NS"));
        setSimpleData("wj", getProperty("PROP_CHECKOUT_CLEARITEM_NS"));
        setSimpleData("wg", getProperty("PROP_CHECKOUT_PRIVILEGE_NS"));
        setSimpleData("wi", getProperty("PROP_CHECKOUT_PAYBILL_NS"));
        setSimpleData("wk", getProperty("PROP_CHECKOUT_PROXY_NS"));
        setSimpleData("yj", getProperty("PROP_CHECKOUT_RESV_NS"));
        setSimpleData("wb", getProperty("PROP_CHECKOUT_AUTO_RENEW"));
        setSimpleData("wd", getProperty("PROP_CHECKOUT_DIALOG_USERBLOCK_NS"));
        setSimpleData("wh", getProperty("PROP_CHECKOUT_SHOWDELINQ_NS"));
        setSimpleData("yk", getProperty("PROP_CHECKOUT_SHOWHOLDS_NS"));
        setSimpleData("yl", getProperty("PROP_CHECKOUT_SHOWNOTES_NS"));
        setSimpleData("wv", getProperty("PROP_CHECKOUT_USERBLOCK_WAV"));
        // ChargeSlipProperty, opened from this wizard, uses the keys wc, wd and we for its own
        // slip settings, on its own copy of the data.
        setSimpleData("wc", getProperty("PROP_CHECKOUT_USERBLOCK_WAVFILE"));
        setSimpleData("wz", getProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAV"));
        setSimpleData("we", getProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAVFILE"));
        setSimpleData("yf", getProperty("PROP_CHECKOUT_SLIP_PRT"));
        setSimpleData("yt", getProperty("PROP_CHECKOUT_AUTORESTART_NS"));
        setSimpleData("wl", getProperty("PROP_CHECKOUT_USERALERTS_H"));
        setSimpleData("wa", getProperty("PROP_CHECKOUT_LOAN_ALERT_H"));
        setSimpleData("zb", getProperty("PROP_CHECKOUT_DISP_CIRC_NOTE"));
        setSimpleData("yb", getProperty("PROP_CHECKOUT_ACCT_WARNING"));
        // y0 holds PROP_CACHE_ITEM_IDS_CHECKOUT, which CheckOutWizard reads: "Y" starts the RFID
        // checkout state.
        setSimpleData("y0", getProperty("PROP_CACHE_ITEM_IDS_CHECKOUT"));
        setSimpleData("yd", getProperty("PROP_CHECKOUT_PAYMENT_TYPE"));
        setSimpleData("ye", getProperty("PROP_CHECKOUT_CREDIT_REASON"));
        setSimpleData("wq", getProperty("PROP_CHECKOUT_ADDTITLE_H"));
        setSimpleData("wt", getProperty("PROP_CHECKOUT_BARCODE_H"));
        setSimpleData("yi", getProperty("PROP_CHECKOUT_CIRCRULE_H"));
        setSimpleData("ws", getProperty("PROP_CHECKOUT_CONFADDR_H"));
        setSimpleData("wu", getProperty("PROP_CHECKOUT_DUEDATE_H"));
        setSimpleData("wr", getProperty("PROP_CHECKOUT_CHARGEHIST_H"));
        setSimpleData("wy", getProperty("PROP_CHECKOUT_LOOKUPITEM_H"));
        setSimpleData("wm", getProperty("PROP_CHECKOUT_LOOKUPUSER_H"));
        setSimpleData("ww", getProperty("PROP_CHECKOUT_DISPLAYUSER_H"));
        setSimpleData("wn", getProperty("PROP_CHECKOUT_LOSTCARD_H"));
        setSimpleData("wp", getProperty("PROP_CHECKOUT_PAYBILL_H"));
        setSimpleData("wx", getProperty("PROP_CHECKOUT_PRIVILEGE_H"));
        setSimpleData("wo", getProperty("PROP_CHECKOUT_USERREG_H"));
        setSimpleData("ya", getProperty("PROP_CHECKOUT_PRINTUSERCARD_H"));
        setSimpleData("yp", getProperty("PROP_CHECKOUT_PRINTUSER_H"));
        // handleUserAction turns zl off when wm is set to "N" on a transparent action.
        setSimpleData("zl", getProperty("PROP_CHECKOUT_LOOKUP_FIRST"));
    }

    // Entry point for the subroutine wizard as a property wizard.
    protected void drawPropertyScreen() {
        String screenTitle = "$<set_properties>";
        setScreenTitle(screenTitle);
        drawScreen(new CheckoutPropertyScreen(), true);
    }

    // Actual's to property's translations.
    protected boolean finalizeProperty() {
        // Each property must come from the same simple-data key it was loaded into in
        // initializeProperty; a mismatched pair saves a value under the wrong property.
        setProperty("PROP_CHECKOUT_CLEARUSER_NS", getSimpleData("wf"));
        setProperty("PROP_CHECKOUT_CLEARITEM_NS", getSimpleData("wj"));
        setProperty("PROP_CHECKOUT_PRIVILEGE_NS", getSimpleData("wg"));
        setProperty("PROP_CHECKOUT_PAYBILL_NS", getSimpleData("wi"));
        setProperty("PROP_CHECKOUT_PROXY_NS", getSimpleData("wk"));
        setProperty("PROP_CHECKOUT_RESV_NS", getSimpleData("yj"));
        setProperty("PROP_CHECKOUT_AUTO_RENEW", getSimpleData("wb"));
        setProperty("PROP_CHECKOUT_DIALOG_USERBLOCK_NS", getSimpleData("wd"));
        setProperty("PROP_CHECKOUT_SHOWDELINQ_NS", getSimpleData("wh"));
        setProperty("PROP_CHECKOUT_SHOWHOLDS_NS", getSimpleData("yk"));
        setProperty("PROP_CHECKOUT_SHOWNOTES_NS", getSimpleData("yl"));
        setProperty("PROP_CHECKOUT_USERBLOCK_WAV", getSimpleData("wv"));
        setProperty("PROP_CHECKOUT_USERBLOCK_WAVFILE", getSimpleData("wc"));
        setProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAV", getSimpleData("wz"));
        setProperty("PROP_CHECKOUT_ITEMHOLDBLOCK_WAVFILE", getSimpleData("we"));
        setProperty("PROP_CHECKOUT_SLIP_PRT", getSimpleData("yf"));
        setProperty("PROP_CHECKOUT_AUTORESTART_NS", getSimpleData("yt"));
        setProperty("PROP_CHECKOUT_USERALERTS_H", getSimpleData("wl"));
        setProperty("PROP_CHECKOUT_LOAN_ALERT_H", getSimpleData("wa"));
        setProperty("PROP_CHECKOUT_DISP_CIRC_NOTE", getSimpleData("zb"));
        setProperty("PROP_CHECKOUT_ACCT_WARNING", getSimpleData("yb"));
        setProperty("PROP_CACHE_ITEM_IDS_CHECKOUT", getSimpleData("y0"));
        setProperty("PROP_CHECKOUT_PAYMENT_TYPE", getSimpleData("yd"));
        setProperty("PROP_CHECKOUT_CREDIT_REASON", getSimpleData("ye"));
        setProperty("PROP_CHECKOUT_ADDTITLE_H", getSimpleData("wq"));
        setProperty("PROP_CHECKOUT_BARCODE_H", getSimpleData("wt"));
        setProperty("PROP_CHECKOUT_CIRCRULE_H", getSimpleData("yi"));
        setProperty("PROP_CHECKOUT_CONFADDR_H", getSimpleData("ws"));
        setProperty("PROP_CHECKOUT_DUEDATE_H", getSimpleData("wu"));
        // When _CFG_LOAN_HISTORY is not configured to one, an edit to wr is dropped and the stored
        // charge history helper setting is left as it was.
        if (ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY")) {
            setProperty("PROP_CHECKOUT_CHARGEHIST_H", getSimpleData("wr"));
        }
        setProperty("PROP_CHECKOUT_LOOKUPITEM_H", getSimpleData("wy"));
        setProperty("PROP_CHECKOUT_LOOKUPUSER_H", getSimpleData("wm"));
        setProperty("PROP_CHECKOUT_DISPLAYUSER_H", getSimpleData("ww"));
        setProperty("PROP_CHECKOUT_LOSTCARD_H", getSimpleData("wn"));
        setProperty("PROP_CHECKOUT_PAYBILL_H", getSimpleData("wp"));
        setProperty("PROP_CHECKOUT_PRIVILEGE_H", getSimpleData("wx"));
        setProperty("PROP_CHECKOUT_USERREG_H", getSimpleData("wo"));
        setProperty("PROP_CHECKOUT_PRINTUSERCARD_H", getSimpleData("ya"));
        setProperty("PROP_CHECKOUT_PRINTUSER_H", getSimpleData("yp"));
        setProperty("PROP_CHECKOUT_LOOKUP_FIRST", getSimpleData("zl"));

        // Nothing is validated before saving.
        return true;
    }

    /**
     * Screen button actions open helper or slip property child states; transparent actions
     * keeps lookup-first consistent with the lookup user helper.
     */
    protected void handleUserAction(ActionObject act) {
        // Let the base property wizard handle the action first.
        super.handleUserAction(act);
        switch (getActionType(act)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Fetches the screen's data before a child state opens; it runs for every screen button action
                // action, even for unlisted button IDs.
                fetchScreenData();
                // Button IDs not listed here do nothing beyond the fetch.
                switch (getScreenButtonActionId(act)) {
                    case 1:        // Go to the lookup user state.
                        startChildState(new LookupUserHelperProperty());
                        break;
                    case 4:        // Go to the user registration state.
                        startChildState(new RegisterUserHelperProperty());
                        break;
                    case 5:        // Go to the pay bills state.
                        startChildState(new PayingBillsHelperProperty());
                        break;
					case 6:        // Go to the add item by title state.
						startChildState(new AddBriefTitleHelperProperty());
						break;
                    case 7:        // Go to the lookup item state.
                        startChildState(new LookupItemHelperProperty());
                        break;
                    case 8:        // Go to the user address state.
                        startChildState(new UserAddressHelperProperty());
                        break;
                    case 9:        // Go to the change item barcode state.
                        startChildState(new ChangeItemBarcodeHelperProperty());
                        break;
                    case 12:        // Go to the change user privilege state.
                        startChildState(new RenewPrivilegeHelperProperty());
                        break;
                    case 14:        // Go to the Print user ID card state.
                        startChildState(new PrintUserCardHelperProperty());
                        break;
                    case 15:        // Go to the Print user state.
                        startChildState(new PrintUserHelperProperty());
                        break;
                    case 100:        // Go to the due date slip state.
                        DueDateSlipProperty ddsp = new DueDateSlipProperty();
                        ddsp.addTotalsProperty();
                        startChildState(ddsp);
                        break;
                    case 101:        // Go to the charge slip state.
                        // The default constructor is non-ephemeral, so the charge slip uses the
                        // shared field list as it stands.
                        startChildState(new ChargeSlipProperty());
                        break;
                    case 102:        // Go to the accountability slip state.
                        startChildState(new AccountabilitySlipProperty());
                        break;
                    default:
                        break;
                }
                break;

            // If the lookup user helper is turned off while lookup first is on,
            // turn lookup first off as well.
            case ActionObject.ACTION_TRANSPARENT:
                // Both checks are exact string matches; the screen refreshes only when zl actually
                // changes.
                if (Clib.strEqual(getSimpleData("wm"), "N") && Clib.strEqual(getSimpleData("zl"), "Y")) {
                    setSimpleData("zl", "N");
                    refreshScreen();
                }
                break;

            default:
                break;
        }
    }

    /**
     * All three are true, so defaults, helpers and behaviors are all present for checkout.
     */
    public boolean isPresentDefaults() {
        return true;
    }     // Set True is Property has Default data

    public boolean isPresentHelpers() {
        return true;
    }   // Set True is Property has Helper data

    public boolean isPresentBehaviors() {
        return true;
    } // Set True is Property has Behavior data
}
