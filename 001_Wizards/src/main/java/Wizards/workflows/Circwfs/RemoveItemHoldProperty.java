package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveItemHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The class sets the wizard properties used under the section named Remove Holds:
 * Remove Item Hold
 * 
 */
public class RemoveItemHoldProperty extends SubroutineProperty {

    /*----------------------Start of initializeProperty()--------------*/
    /**
     * Initialize the properties with their stored values
     */
    public void initializeProperty() {

        // Each property is paired with one screen code. finalizeProperty must write back the same
        // pairs, or a setting is lost or swapped.
        setSimpleData("wj", getProperty("PROP_HOLDREMVI_MAKE_NEXT_AVAIL_NS"));
        setSimpleData("wm", getProperty("PROP_HOLDREMVI_MAKE_UNAVAIL_NS"));
        setSimpleData("yq", getProperty("PROP_HOLDREMVI_AVAILHOLD_PRT"));
        setSimpleData("yr", getProperty("PROP_HOLDREMVI_TRANSIT_PRT"));
        setSimpleData("ys", getProperty("PROP_HOLDREMVI_SHELVING_PRT"));
        setSimpleData("yu", getProperty("PROP_HOLDREMVI_HOLD_WRAPPER_PRT"));
        setSimpleData("wk", getProperty("PROP_HOLDREMVI_SUMMARY_NS"));
        setSimpleData("wo", getProperty("PROP_HOLDREMVI_REMVALL_D"));
        setSimpleData("wp", getProperty("PROP_HOLDREMVI_ITEMLOOKUP_H"));

    }
    /*----------------------End of initializeProperty()-----------------------------------*/


    /*----------------------Start of drawPropertyScreen()--------------*/
    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        drawScreen(new RemoveItemHoldPropertyScreen(), true);
    }
    /*----------------------End of drawPropertyScreen()--------------*/


    /*---------------------Start of finalizeProperty()------------------------------*/

    /**
     * Finalize the properties and store the screen data
     */
    protected boolean finalizeProperty() {

        // Same code-to-property pairs as initializeProperty.
        setProperty("PROP_HOLDREMVI_MAKE_NEXT_AVAIL_NS", getSimpleData("wj"));
        setProperty("PROP_HOLDREMVI_MAKE_UNAVAIL_NS", getSimpleData("wm"));
        setProperty("PROP_HOLDREMVI_AVAILHOLD_PRT", getSimpleData("yq"));
        setProperty("PROP_HOLDREMVI_TRANSIT_PRT", getSimpleData("yr"));
        setProperty("PROP_HOLDREMVI_SHELVING_PRT", getSimpleData("ys"));
        setProperty("PROP_HOLDREMVI_HOLD_WRAPPER_PRT", getSimpleData("yu"));
        setProperty("PROP_HOLDREMVI_SUMMARY_NS", getSimpleData("wk"));
        setProperty("PROP_HOLDREMVI_REMVALL_D", getSimpleData("wo"));
        setProperty("PROP_HOLDREMVI_ITEMLOOKUP_H", getSimpleData("wp"));

        // Finalizing never fails.
        return true;
    }
    /*---------------------End of finalizeProperty()------------------------------*/


    /*---------------------Start of handleUserAction(final ActionObject action)------------------------------*/

    /**
     * Handles any user interaction with right or left panel
     */
    protected void handleUserAction(final ActionObject action) {
        // Let the base property handle the event first
        super.handleUserAction(action);
        // The base handler has already processed the action before this switch.
        int actionType = getActionType(action);

        switch (actionType) {

            case ActionObject.ACTION_SCREEN_BUTTON:
                //user has clicked on a button in the right panel

                fetchScreenData();
                // Screen data was fetched first, so a child property starts with the panel's
                // current values.
                int buttonId = getScreenButtonActionId(action);
                switch (buttonId) {

                    // Button 1 opens item lookup and 200–203 open the slip properties; any other
                    // id is ignored.
                    case 1:
                        startChildState(new LookupItemHelperProperty());
                        break;

                    case 200:
                        startChildState(new HoldSlipProperty());
                        break;

                    case 201:
                        startChildState(new TransitSlipProperty());
                        break;

                    case 202:
                        startChildState(new ReshelvingSlipProperty());
                        break;

                    case 203:
                        startChildState(new HoldWrapperSlipProperty());
                        break;
                }

                break;
                
            // Make-next-available ("wj") depends on make-unavailable ("wm"). Setting "wm" to "N"
            // forces "wj" to "N", and the screen refreshes only when "wj" actually changed.
            case ActionObject.ACTION_TRANSPARENT:

                // automatically uncheck make_next_hold_available when
                // make_unavailable is unchecked
                if(Clib.strEqual(getSimpleData("wm"), "N") && 
                   Clib.strEqual(getSimpleData("wj"), "Y")) {
                    setSimpleData("wj", "N");
                    refreshScreen();
                }
        }

    }
    /*---------------------End of handleUserAction(final ActionObject action)------------------------------*/


    /** Checks if Default tab is present in the Property wizard.*/
    public boolean isPresentDefaults() {
        // All three tabs are always present.
        return true;
    }

    /** Checks if Helpers tab is Present in the Property Wizard*/
    public boolean isPresentHelpers() {
        return true;
    }

    /** Checks if Behaviors tab is Present in the Property Wizard*/
    public boolean isPresentBehaviors() {
        return true;
    }
}
