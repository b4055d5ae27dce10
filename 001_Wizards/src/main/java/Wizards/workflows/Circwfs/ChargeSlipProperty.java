package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SlipPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Gadgets.SelectStringList_ChargeReceipt;

import com.velsanix.platform.property.WorkstationSettings;

/**
 * Property wizard for the charge receipt slip: header, fields, footer and date free text.
 */
public class ChargeSlipProperty extends SubroutineProperty {
    /**
     * When true, drawPropertyScreen resets the shared field list to the full online set before
     * showing it.
     */
    private boolean bEphemeral = false;

    public ChargeSlipProperty() {
        this(false);
    }

    public ChargeSlipProperty(boolean bEphemeral) {
        this.bEphemeral = bEphemeral;
    }

    // Initialize our property wizard data.
    @Override
    public void initializeProperty() {
        // Initialize the simple and list data to be used in this state
        setSimpleData("wc", getProperty("PROP_CHARGE_RECEIPT_HEADER"));
        setSimpleData("wd", getProperty("PROP_CHARGE_RECEIPT_FIELDS"));
        setSimpleData("we", getProperty("PROP_CHARGE_RECEIPT_FOOTER"));
        setSimpleData("w19", getProperty("PROP_CHARGE_RECEIPT_ALLOW_DATE_FREE_TEXT"));
        setSimpleData("w20", getProperty("PROP_CHARGE_RECEIPT_DATE_FREE_TEXT"));
    }

    // Entry point for the subroutine wizard as a property wizard.
    @Override
    protected void drawPropertyScreen() {
        String screenTitle = "$<set_properties>";
        String fieldSelect = "";
        String toolTip = "";
        setScreenTitle(screenTitle);

        // Offline, the choices are a fixed list without user name, call number, title, author or
        // copies.
        if (WorkstationSettings.getOffLine()) {
            fieldSelect = "+$<userID:u>;USERID|+$<P579:u>;LIBRARYNAME|+$<itemID:u>;ITEMID|+$<date_due:u>;DATEDUE|+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
            toolTip = "Wizards.workflows.Gadgets.SelectStringList_ChargeReceiptOff";
        } else {
            if (bEphemeral) {
                // CHARGE_RECEIPT_FIELDS is static, so this reset also applies to every later
                // reader, not just this wizard.
                SelectStringList_ChargeReceipt.CHARGE_RECEIPT_FIELDS = "+$<userID:u>;USERID|+$<name:u>;USERNAME|+$<P579:u>;LIBRARYNAME|+$<itemID:u>;ITEMID|+$<call_num:u>;CALLNUMBER|+$<title:u>;TITLE|+$<author:u>;AUTHOR|+$<num_copies:u>;COPIES|+$<date_due:u>;DATEDUE|+$<date_charged:u>;DATECHARGED|+$<D159:u>;CURRENTTIME";
            }
            fieldSelect = SelectStringList_ChargeReceipt.CHARGE_RECEIPT_FIELDS;
            toolTip = "Wizards.workflows.Gadgets.SelectStringList_ChargeReceipt";
        }
        drawScreen(new SlipPropertyScreen(0, fieldSelect, toolTip), true);
    }

    // Actual's to property's translations.
    @Override
    protected boolean finalizeProperty() {
        // Must mirror the key-to-property pairs in initializeProperty, or an edited value is saved
        // under the wrong property.
        setProperty("PROP_CHARGE_RECEIPT_HEADER", getSimpleData("wc"));
        setProperty("PROP_CHARGE_RECEIPT_FIELDS", getSimpleData("wd"));
        setProperty("PROP_CHARGE_RECEIPT_FOOTER", getSimpleData("we"));
        setProperty("PROP_CHARGE_RECEIPT_ALLOW_DATE_FREE_TEXT", getSimpleData("w19"));
        setProperty("PROP_CHARGE_RECEIPT_DATE_FREE_TEXT", getSimpleData("w20"));
        return true;
    }

    /**
     * Only defaults are present for this property; it has no helpers or behaviors.
     */
    public boolean isPresentDefaults() {
        return true;
    }     // Set True is Property has Default data

    public boolean isPresentHelpers() {
        return false;
    }   // Set True is Property has Helper data

    public boolean isPresentBehaviors() {
        return false;
    } // Set True is Property has Behavior data
}
