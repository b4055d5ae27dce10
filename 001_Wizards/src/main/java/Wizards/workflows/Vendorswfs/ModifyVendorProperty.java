/*
 * Backs the Modify Vendor property screen. initializeProperty copies eight PROP_VENDORMOD_*
 * properties into fields wa, wc, wt, wf, wg, wh, wi and wj. finalizeProperty writes those fields
 * back to the same properties and always returns true. ModifyVendorState reads these properties to
 * choose its lookup defaults, folders and display flags. Only the defaults section is reported as
 * present.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class ModifyVendorProperty extends SubroutineProperty {

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new VendorPropertyScreen(), true);
	}

	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return false;
	}

	public boolean isPresentBehaviors() {
		return false;
	}

	public void initializeProperty() {
		setSimpleData("wa", getProperty("PROP_VENDORMOD_LKUP_TYPE_D"));
		setSimpleData("wc", getProperty("PROP_VENDORMOD_LKUP_RBD"));
		setSimpleData("wt", getProperty("PROP_VENDORMOD_EXTINFO_D"));
		setSimpleData("wf", getProperty("PROP_VENDORMOD_ADDRESS_D"));
		setSimpleData("wg", getProperty("PROP_VENDORMOD_EDIADDRESS_D"));
		setSimpleData("wh", getProperty("PROP_VENDORMOD_CYCLE_D"));
		setSimpleData("wi", getProperty("PROP_VENDORMOD_DEPOSIT_D"));
		setSimpleData("wj", getProperty("PROP_VENDORMOD_DISCOUNT_D"));

	}

	/**
	 * Uses the same field-to-property pairs as initializeProperty, so a value survives a round
	 * trip unchanged.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_VENDORMOD_LKUP_TYPE_D", getSimpleData("wa"));
		setProperty("PROP_VENDORMOD_LKUP_RBD", getSimpleData("wc"));
		setProperty("PROP_VENDORMOD_EXTINFO_D", getSimpleData("wt"));
		setProperty("PROP_VENDORMOD_ADDRESS_D", getSimpleData("wf"));
		setProperty("PROP_VENDORMOD_EDIADDRESS_D", getSimpleData("wg"));
		setProperty("PROP_VENDORMOD_CYCLE_D", getSimpleData("wh"));
		setProperty("PROP_VENDORMOD_DEPOSIT_D", getSimpleData("wi"));
		setProperty("PROP_VENDORMOD_DISCOUNT_D", getSimpleData("wj"));
		return true;
	}
}
