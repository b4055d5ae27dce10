/*
 * Edits the defaults for the vendor removal screen. initializeProperty copies three properties
 * into the fields "wa", "wc" and "wo", and finalizeProperty writes those fields back to the same
 * properties and returns true.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Delete vendor property state.
 * 
 * <p>Sets defaults for deleting vendors.
 */
public class DeleteVendorProperty extends SubroutineProperty {

    @Override
    protected void drawPropertyScreen() {
        setScreenTitle("$<set_properties>");
        drawScreen(new VendorPropertyScreen(), true);
    }

    /**
     * These three flags report a defaults section only, with no helpers or behaviors section.
     */
    public boolean isPresentDefaults() {
        return true;
    }

    public boolean isPresentHelpers() {
        return false;
    }

    public boolean isPresentBehaviors() {
        return false;
    }

    @Override
    public void initializeProperty() {
        setSimpleData("wa", getProperty("PROP_VENDORDEL_LKUP_TYPE_D"));
        setSimpleData("wc", getProperty("PROP_VENDORDEL_LKUP_RBD"));
        setSimpleData("wo", getProperty("PROP_VENDORDELETE_ALL_SEL_RBD"));
    }

    @Override
    protected boolean finalizeProperty() {
        setProperty("PROP_VENDORDEL_LKUP_TYPE_D", getSimpleData("wa"));
        setProperty("PROP_VENDORDEL_LKUP_RBD", getSimpleData("wc"));
        setProperty("PROP_VENDORDELETE_ALL_SEL_RBD", getSimpleData("wo"));
        return true;
    }
}
