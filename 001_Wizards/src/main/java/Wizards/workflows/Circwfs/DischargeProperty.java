/*
 * Edits the PROP_DISCHARGING_ settings. initializeProperty loads each property into a short
 * simple-data key, drawPropertyScreen shows the keys on DischargePropertyScreen, and
 * finalizeProperty stores them back. Compared with the fine-free editor, it adds the billed
 * dialog, accumulate fines, payment and credit types, refund types and the print-user helper.
 * handleUserAction opens child editors from screen buttons. On transparent actions it keeps the
 * accumulate-fines flag wb and the user-in-list flag wf from both being Y.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DischargePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class DischargeProperty extends SubroutineProperty {
    /**
     * Each field key must match the one read in finalizeProperty. User-in-list is key wf here, and
     * the transparent-action rule reads wf and wb.
     */
    public void initializeProperty() {
        setSimpleData("wj", getProperty("PROP_DISCHARGING_CLEARITEM_NS"));
        setSimpleData("yb", getProperty("PROP_DISCHARGING_AVAILHOLD_WAV"));
        setSimpleData("yc", getProperty("PROP_DISCHARGING_AVAILHOLD_WAVFILE"));
        setSimpleData("yd", getProperty("PROP_DISCHARGING_TRANSIT_WAV"));
        setSimpleData("ye", getProperty("PROP_DISCHARGING_TRANSIT_WAVFILE"));
        setSimpleData("yh", getProperty("PROP_DISCHARGING_DELINQ_WAV"));
        setSimpleData("yi", getProperty("PROP_DISCHARGING_DELINQ_WAVFILE"));
        setSimpleData("wd", getProperty("PROP_DISCHARGING_DIALOG_NOTCHARGED_NS"));
        setSimpleData("wl", getProperty("PROP_DISCHARGING_DIALOG_BILLED_NS"));
        setSimpleData("yj", getProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAV"));
        setSimpleData("yk", getProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAVFILE"));
        setSimpleData("yl", getProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAV"));
        setSimpleData("ym", getProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAVFILE"));
        setSimpleData("wu", getProperty("PROP_DISCHARGING_INSTRUCTIONS_NS"));
        setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_DISCHARGING"));
        setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_DISCHARGING"));
        setSimpleData("wh", getProperty("PROP_DISCHARGING_SHOWDELINQ_NS"));
        setSimpleData("wq", getProperty("PROP_DISCHARGING_PAYBILL_NS"));
        setSimpleData("wt", getProperty("PROP_DISCHARGING_DISPLAY_USER"));
        // wb is one of the two flags checked together on every transparent action.
        setSimpleData("wb", getProperty("PROP_DISCHARGING_ACCUMULATE_FINES"));
        setSimpleData("wf", getProperty("PROP_DISCHARGING_USERINLIST_NS"));
        setSimpleData("yq", getProperty("PROP_DISCHARGING_AVAILHOLD_PRT"));
        setSimpleData("yr", getProperty("PROP_DISCHARGING_TRANSIT_PRT"));
        setSimpleData("ys", getProperty("PROP_DISCHARGING_SHELVING_PRT"));
        setSimpleData("yu", getProperty("PROP_DISCHARGING_HOLD_WRAPPER_PRT"));
        setSimpleData("zb", getProperty("PROP_DISCHARGING_DISP_CIRC_NOTE"));
        // These four payment, credit and refund keys exist only in this editor. Their values are
        // written back under the same property names in finalizeProperty.
        setSimpleData("yy", getProperty("PROP_DISCHARGING_PAYMENT_TYPE"));
        setSimpleData("yz", getProperty("PROP_DISCHARGING_CREDIT_REASON"));
        setSimpleData("y0", getProperty("PROP_DISCHARGING_REFUND_PAYMENT_TYPE"));
        setSimpleData("yt", getProperty("PROP_DISCHARGING_REFUND_CREDIT_REASON"));
        setSimpleData("wp", getProperty("PROP_DISCHARGING_LOOKUPITEM_H"));
        setSimpleData("wr", getProperty("PROP_DISCHARGING_PAYBILL_H"));
        setSimpleData("wo", getProperty("PROP_DISCHARGING_BARCODE_H"));
        setSimpleData("ws", getProperty("PROP_DISCHARGING_CHECKSTATUS_H"));
        // yp backs the print-user helper setting, which the fine-free editor does not load.
        setSimpleData("yp", getProperty("PROP_DISCHARGING_PRINTUSER_H"));
    }

    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        drawScreen(new DischargePropertyScreen(), true);
    }

    /**
     * Writes every key back and always returns true. Because the transparent handler has already
     * reset wf, a screen where both wb and wf were ticked is saved with wf as N.
     */
    protected boolean finalizeProperty() {
        setProperty("PROP_DISCHARGING_CLEARITEM_NS", getSimpleData("wj"));
        setProperty("PROP_DISCHARGING_AVAILHOLD_WAV", getSimpleData("yb"));
        setProperty("PROP_DISCHARGING_AVAILHOLD_WAVFILE", getSimpleData("yc"));
        setProperty("PROP_DISCHARGING_TRANSIT_WAV", getSimpleData("yd"));
        setProperty("PROP_DISCHARGING_TRANSIT_WAVFILE", getSimpleData("ye"));
        setProperty("PROP_DISCHARGING_DELINQ_WAV", getSimpleData("yh"));
        setProperty("PROP_DISCHARGING_DELINQ_WAVFILE", getSimpleData("yi"));
        setProperty("PROP_DISCHARGING_DIALOG_NOTCHARGED_NS", getSimpleData("wd"));
        setProperty("PROP_DISCHARGING_DIALOG_BILLED_NS", getSimpleData("wl"));
        setProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAV", getSimpleData("yj"));
        setProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAVFILE", getSimpleData("yk"));
        setProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAV", getSimpleData("yl"));
        setProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAVFILE", getSimpleData("ym"));
        setProperty("PROP_DISCHARGING_INSTRUCTIONS_NS", getSimpleData("wu"));
        setProperty("PROP_INSTRUCTION_HOLD_DISCHARGING", getSimpleData("yn"));
        setProperty("PROP_INSTRUCTION_INTRANSIT_DISCHARGING", getSimpleData("yo"));
        setProperty("PROP_DISCHARGING_SHOWDELINQ_NS", getSimpleData("wh"));
        setProperty("PROP_DISCHARGING_PAYBILL_NS", getSimpleData("wq"));
        setProperty("PROP_DISCHARGING_DISPLAY_USER", getSimpleData("wt"));
        setProperty("PROP_DISCHARGING_ACCUMULATE_FINES", getSimpleData("wb"));
        setProperty("PROP_DISCHARGING_USERINLIST_NS", getSimpleData("wf"));
        setProperty("PROP_DISCHARGING_AVAILHOLD_PRT", getSimpleData("yq"));
        setProperty("PROP_DISCHARGING_TRANSIT_PRT", getSimpleData("yr"));
        setProperty("PROP_DISCHARGING_SHELVING_PRT", getSimpleData("ys"));
        setProperty("PROP_DISCHARGING_HOLD_WRAPPER_PRT", getSimpleData("yu"));
        setProperty("PROP_DISCHARGING_DISP_CIRC_NOTE", getSimpleData("zb"));
        setProperty("PROP_DISCHARGING_PAYMENT_TYPE", getSimpleData("yy"));
        setProperty("PROP_DISCHARGING_CREDIT_REASON", getSimpleData("yz"));
        setProperty("PROP_DISCHARGING_REFUND_PAYMENT_TYPE", getSimpleData("y0"));
        setProperty("PROP_DISCHARGING_REFUND_CREDIT_REASON", getSimpleData("yt"));
        setProperty("PROP_DISCHARGING_LOOKUPITEM_H", getSimpleData("wp"));
        setProperty("PROP_DISCHARGING_PAYBILL_H", getSimpleData("wr"));
        setProperty("PROP_DISCHARGING_BARCODE_H", getSimpleData("wo"));
        setProperty("PROP_DISCHARGING_CHECKSTATUS_H", getSimpleData("ws"));
        setProperty("PROP_DISCHARGING_PRINTUSER_H", getSimpleData("yp"));
        return true;
    }

    protected void handleUserAction(ActionObject action) {
        // The superclass sees each action first. Its handling comes before the button dispatch and
        // the transparent check below.
        super.handleUserAction(action);
        switch (getActionType(action)) {
            case ActionObject.ACTION_SCREEN_BUTTON:
                fetchScreenData();
                int buttonId = getScreenButtonActionId(action);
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
                // Ends the screen-button case so that the transparent check is not reached.
                break;
            case ActionObject.ACTION_TRANSPARENT:
                // Reads the screen first, so the check sees the box just toggled. With wb Y and wf
                // Y, wf becomes N and the screen is redrawn to show it. With wb N and wf Y,
                // nothing changes and no redraw happens.
                fetchScreenData();
                // Accumulating fines and listing users in the same session are mutually exclusive
                if (Clib.strEqual(getSimpleData("wb"), "Y") && Clib.strEqual(getSimpleData("wf"), "Y")) {
                    setSimpleData("wf", "N");
                    refreshScreen();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reports defaults, helpers and behaviors all present, whereas the fine-free editor reports no
     * defaults.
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
