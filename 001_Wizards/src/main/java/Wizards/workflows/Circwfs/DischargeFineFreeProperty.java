/*
 * Edits the PROP_DISCHARGINGFF_ settings. initializeProperty copies each property into a short
 * simple-data key. The key values are shown on DischargePropertyScreen, built with true, and
 * finalizeProperty writes them back under the same property names. Screen buttons open child
 * property editors for the helper lookups and the four slip types. Unlike DischargeProperty, this
 * editor loads no billed-dialog, accumulate-fines, payment, credit, refund or print-user keys, and
 * it reports no defaults section.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DischargePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DischargeFineFreeProperty extends SubroutineProperty {
    /**
     * The parent argument is not used. The body is empty, so only the superclass no-argument
     * constructor runs.
     */
    public DischargeFineFreeProperty(StateObject parent) {
    }

    /**
     * Each key loaded here is read back under the same key in finalizeProperty. A key present in
     * only one of the two methods would either never be shown or never be saved.
     */
    public void initializeProperty() {
        setSimpleData("wj", getProperty("PROP_DISCHARGINGFF_CLEARITEM_NS"));
        setSimpleData("yb", getProperty("PROP_DISCHARGINGFF_AVAILHOLD_WAV"));
        setSimpleData("yc", getProperty("PROP_DISCHARGINGFF_AVAILHOLD_WAVFILE"));
        setSimpleData("yd", getProperty("PROP_DISCHARGINGFF_TRANSIT_WAV"));
        setSimpleData("ye", getProperty("PROP_DISCHARGINGFF_TRANSIT_WAVFILE"));
        setSimpleData("yh", getProperty("PROP_DISCHARGINGFF_DELINQ_WAV"));
        setSimpleData("yi", getProperty("PROP_DISCHARGINGFF_DELINQ_WAVFILE"));
        setSimpleData("wd", getProperty("PROP_DISCHARGINGFF_DIALOG_NOTCHARGED_NS"));
        setSimpleData("yj", getProperty("PROP_DISCHARGINGFF_ITEMNOTCHRG_WAV"));
        setSimpleData("yk", getProperty("PROP_DISCHARGINGFF_ITEMNOTCHRG_WAVFILE"));
        setSimpleData("yl", getProperty("PROP_DISCHARGINGFF_ITEMNOTCLOG_WAV"));
        setSimpleData("ym", getProperty("PROP_DISCHARGINGFF_ITEMNOTCLOG_WAVFILE"));
        setSimpleData("wu", getProperty("PROP_DISCHARGINGFF_INSTRUCTIONS_NS"));
        setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_DISCHARGINGFF"));
        setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_DISCHARGINGFF"));
        setSimpleData("wh", getProperty("PROP_DISCHARGINGFF_SHOWDELINQ_NS"));
        setSimpleData("wq", getProperty("PROP_DISCHARGINGFF_PAYBILL_NS"));
        setSimpleData("wt", getProperty("PROP_DISCHARGINGFF_DISPLAY_USER"));
        // In this editor the user-in-list setting lives under we, not under the wf key that
        // DischargeProperty uses.
        setSimpleData("we", getProperty("PROP_DISCHARGINGFF_USERINLIST_NS"));
        setSimpleData("yq", getProperty("PROP_DISCHARGINGFF_AVAILHOLD_PRT"));
        setSimpleData("yr", getProperty("PROP_DISCHARGINGFF_TRANSIT_PRT"));
        setSimpleData("ys", getProperty("PROP_DISCHARGINGFF_SHELVING_PRT"));
        setSimpleData("yu", getProperty("PROP_DISCHARGINGFF_HOLD_WRAPPER_PRT"));
        setSimpleData("zb", getProperty("PROP_DISCHARGINGFF_DISP_CIRC_NOTE"));
        setSimpleData("wp", getProperty("PROP_DISCHARGINGFF_LOOKUPITEM_H"));
        setSimpleData("wr", getProperty("PROP_DISCHARGINGFF_PAYBILL_H"));
        setSimpleData("wo", getProperty("PROP_DISCHARGINGFF_BARCODE_H"));
        // The four _H keys hold the helper settings that buttons 1 to 4 edit further in their own
        // child editors.
        setSimpleData("ws", getProperty("PROP_DISCHARGINGFF_CHECKSTATUS_H"));
    }

    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        // Passes true to the screen. DischargeProperty builds the same screen with the no-argument
        // constructor.
        drawScreen(new DischargePropertyScreen(true), true);
    }

    /**
     * Copies every key back with no checks and always returns true, so this method never blocks
     * the save.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_DISCHARGINGFF_CLEARITEM_NS", getSimpleData("wj"));
        setProperty("PROP_DISCHARGINGFF_AVAILHOLD_WAV", getSimpleData("yb"));
        setProperty("PROP_DISCHARGINGFF_AVAILHOLD_WAVFILE", getSimpleData("yc"));
        setProperty("PROP_DISCHARGINGFF_TRANSIT_WAV", getSimpleData("yd"));
        setProperty("PROP_DISCHARGINGFF_TRANSIT_WAVFILE", getSimpleData("ye"));
        setProperty("PROP_DISCHARGINGFF_DELINQ_WAV", getSimpleData("yh"));
        setProperty("PROP_DISCHARGINGFF_DELINQ_WAVFILE", getSimpleData("yi"));
        setProperty("PROP_DISCHARGINGFF_DIALOG_NOTCHARGED_NS", getSimpleData("wd"));
        setProperty("PROP_DISCHARGINGFF_ITEMNOTCHRG_WAV", getSimpleData("yj"));
        setProperty("PROP_DISCHARGINGFF_ITEMNOTCHRG_WAVFILE", getSimpleData("yk"));
        setProperty("PROP_DISCHARGINGFF_ITEMNOTCLOG_WAV", getSimpleData("yl"));
        setProperty("PROP_DISCHARGINGFF_ITEMNOTCLOG_WAVFILE", getSimpleData("ym"));
        setProperty("PROP_DISCHARGINGFF_INSTRUCTIONS_NS", getSimpleData("wu"));
        setProperty("PROP_INSTRUCTION_HOLD_DISCHARGINGFF", getSimpleData("yn"));
        setProperty("PROP_INSTRUCTION_INTRANSIT_DISCHARGINGFF", getSimpleData("yo"));
        setProperty("PROP_DISCHARGINGFF_SHOWDELINQ_NS", getSimpleData("wh"));
        setProperty("PROP_DISCHARGINGFF_PAYBILL_NS", getSimpleData("wq"));
        setProperty("PROP_DISCHARGINGFF_DISPLAY_USER", getSimpleData("wt"));
        setProperty("PROP_DISCHARGINGFF_USERINLIST_NS", getSimpleData("we"));
        setProperty("PROP_DISCHARGINGFF_AVAILHOLD_PRT", getSimpleData("yq"));
        setProperty("PROP_DISCHARGINGFF_TRANSIT_PRT", getSimpleData("yr"));
        setProperty("PROP_DISCHARGINGFF_SHELVING_PRT", getSimpleData("ys"));
        setProperty("PROP_DISCHARGINGFF_HOLD_WRAPPER_PRT", getSimpleData("yu"));
        setProperty("PROP_DISCHARGINGFF_DISP_CIRC_NOTE", getSimpleData("zb"));
        setProperty("PROP_DISCHARGINGFF_LOOKUPITEM_H", getSimpleData("wp"));
        setProperty("PROP_DISCHARGINGFF_PAYBILL_H", getSimpleData("wr"));
        setProperty("PROP_DISCHARGINGFF_BARCODE_H", getSimpleData("wo"));
        setProperty("PROP_DISCHARGINGFF_CHECKSTATUS_H", getSimpleData("ws"));
        return true;
    }

    protected void handleUserAction(ActionObject action) {
        // The superclass handles every action first. The screen-button dispatch below runs in
        // addition to it, not instead of it.
        super.handleUserAction(action);
        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                // Pulls the current screen values into simple data before a child editor starts,
                // so finalizeProperty later saves what was on screen.
                fetchScreenData();
                int buttonId = getScreenButtonActionId(action);
                // Ids 1 to 5 open helper editors and ids 200 to 203 open slip editors. Any other
                // id is ignored.
                switch (buttonId) {
                    case 1:
                        startChildState(new LookupItemHelperProperty());
                        break;
                    case 2:
                        startChildState(new PayingBillsHelperProperty());
                        break;
                    case 3:
                        startChildState(new ChangeItemBarcodeHelperProperty());
                        break;
                    case 4:
                        // The item-status editor gets the same true argument as in
                        // DischargeProperty.
                        startChildState(new ItemStatusProperty(true));
                        break;
                    case 5:
                        startChildState(new PrintUserHelperProperty());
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
        }
    }

    /**
     * Reports no defaults section but does report helpers and behaviors, unlike DischargeProperty,
     * which reports all three.
     */
    public boolean isPresentDefaults() {
        return false;
    }

    public boolean isPresentHelpers() {
        return true;
    }

    public boolean isPresentBehaviors() {
        return true;
    }
}
