/*
 * Loads six fund-adjust properties into simple data codes for the property screen, and writes the
 * same codes back to the same property names when the screen is finalized. initializeProperty and
 * finalizeProperty must keep identical property-to-code pairs, or values move between settings.
 * Defaults and helpers sections are reported present, and behaviors absent. Screen button 1 opens
 * a child property state for the options helper, constructed with id 9.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundAdjustPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class FundAdjustPropertyState extends SubroutineProperty {

    public void initializeProperty() {
        setSimpleData("wm", getProperty("PROP_FUNDADJUST_LKUP_RBD"));
        setSimpleData("wn", getProperty("PROP_FUNDADJUST_LKUP_BY_D"));
        setSimpleData("wh", getProperty("PROP_FUNDADJUST_LIST_ALL_SEL_RBD"));
        // "wa" holds the add/replace default, which FundAdjustState copies into each entry's "wc"
        // when adjustment starts.
        setSimpleData("wa", getProperty("PROP_FUNDADJUST_ADD_REPLACE_RBD"));
        setSimpleData("wi", getProperty("PROP_FUNDADJUST_REVIEW_INDIV_RBD"));
        setSimpleData("wj", getProperty("PROP_FUNDADJUST_BDGT_HELPER_S"));
    }
    
    public boolean isPresentDefaults() {
        return true;
    }
    
    public boolean isPresentHelpers() {
        return true;
    }
    
    public boolean isPresentBehaviors() {
        return false;
    }
    
    protected void drawPropertyScreen() {
        setScreenTitle(" $<set_properties>");
        drawScreen(new FundAdjustPropertyScreen(), true);
    }

    /**
     * Always returns true; values are saved as entered, with no checks.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_FUNDADJUST_LKUP_RBD", getSimpleData("wm"));
        setProperty("PROP_FUNDADJUST_LKUP_BY_D", getSimpleData("wn"));
        setProperty("PROP_FUNDADJUST_LIST_ALL_SEL_RBD", getSimpleData("wh"));
        setProperty("PROP_FUNDADJUST_ADD_REPLACE_RBD", getSimpleData("wa"));
        setProperty("PROP_FUNDADJUST_REVIEW_INDIV_RBD", getSimpleData("wi"));
        setProperty("PROP_FUNDADJUST_BDGT_HELPER_S", getSimpleData("wj"));
        return true;
    }

    /**
     * Opens the options helper properties when its screen button is pressed.
     */
    protected void handleUserAction(ActionObject action) {
        // The base class handles the action first; screen button 1 then also opens the helper
        // property state.
        super.handleUserAction(action);
        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                switch (getScreenButtonActionId(action)) {
                    case 1:
                        startChildState(new FundAdjustOptionsHelperPropertyState(9));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
