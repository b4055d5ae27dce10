/*
 * Holds the settings screen of the un-transit workflow. initializeProperty copies each property
 * into a simple data code, drawPropertyScreen shows those codes, and finalizeProperty writes the
 * same codes back under the same property names, so the two lists must stay paired.
 * handleUserAction passes each action to the superclass first, then opens a child property state
 * for the lookup-item and barcode helper buttons and the four slip buttons.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TransitPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class is the un-transit wizard property object.
 */
public class UntransitProperty extends SubroutineProperty {

    /**
     * Constructor with defaults.
     *
     * @param caller
     */
    public UntransitProperty(StateObject caller) {
    }

    /**
     * Set the initial datacodes.
     */
    public void initializeProperty() {
        // Each code set here must be read back under the same property name in finalizeProperty,
        // or an edit is lost or saved under the wrong key.
        setSimpleData("wn", getProperty("PROP_UNTRANSIT_LOOKUPITEM_H"));
        setSimpleData("wp", getProperty("PROP_UNTRANSIT_BARCODE_H"));
        setSimpleData("yq", getProperty("PROP_UNTRANSIT_AVAILHOLD_PRT"));
        setSimpleData("yr", getProperty("PROP_UNTRANSIT_TRANSIT_PRT"));
        setSimpleData("ys", getProperty("PROP_UNTRANSIT_SHELVING_PRT"));
        setSimpleData("yu", getProperty("PROP_UNTRANSIT_HOLD_WRAPPER_PRT"));
        setSimpleData("wu", getProperty("PROP_UNTRANSIT_INSTRUCTIONS_NS"));
        setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_UNTRANSIT"));
        setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_UNTRANSIT"));
    }

    /**
     * Draw the property screen.
     */
    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        // The screen is built with id 1001.
        drawScreen(new TransitPropertyScreen(1001), true);
    }

    /**
     * Store the datacodes back into the properties.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_UNTRANSIT_LOOKUPITEM_H", getSimpleData("wn"));
        setProperty("PROP_UNTRANSIT_BARCODE_H", getSimpleData("wp"));
        setProperty("PROP_UNTRANSIT_AVAILHOLD_PRT", getSimpleData("yq"));
        setProperty("PROP_UNTRANSIT_TRANSIT_PRT", getSimpleData("yr"));
        setProperty("PROP_UNTRANSIT_SHELVING_PRT", getSimpleData("ys"));
        setProperty("PROP_UNTRANSIT_HOLD_WRAPPER_PRT", getSimpleData("yu"));
        setProperty("PROP_UNTRANSIT_INSTRUCTIONS_NS", getSimpleData("wu"));
        setProperty("PROP_INSTRUCTION_HOLD_UNTRANSIT", getSimpleData("yn"));
        setProperty("PROP_INSTRUCTION_INTRANSIT_UNTRANSIT", getSimpleData("yo"));
        // Reports success without checking any value.
        return true;
    }

    /**
     * Handle the lookup item helper and the printing actions.
     */
    protected void handleUserAction(ActionObject action) {
        super.handleUserAction(action);

        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Screen input is fetched before a child state starts, so edits made so far stay
                // in the data.
                fetchScreenData();
                switch (getScreenButtonActionId(action)) {
                    // Ids 1 and 2 open the helper settings, 200 to 203 the hold, transit,
                    // reshelving and hold-wrapper slip settings; any other id does nothing here.
                    case 1:
                        startChildState(new LookupItemHelperProperty());
                        break;
                    case 2:
                        startChildState(new ChangeItemBarcodeHelperProperty());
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
        }
    }

    /**
     * Don't show any default properties.
     *
     * @return
     */
    public boolean isPresentDefaults() {
        // Returning false hides the defaults button, while the helpers and behaviors buttons stay
        // shown.
        return false;
    }

    /**
     * Show the helpers property button.
     *
     * @return
     */
    public boolean isPresentHelpers() {
        return true;
    }

    /**
     * Show the behaviors property button.
     *
     * @return
     */
    public boolean isPresentBehaviors() {
        return true;
    }
}
