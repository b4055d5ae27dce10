/*
 * Backs the Review All Vendors property screen, which uses the same VendorPropertyScreen as Modify
 * Vendor. initializeProperty copies six properties into fields wa, wc, wk, wl, wm and wn.
 * finalizeProperty writes the same fields back to the same properties and always returns true. The
 * skip property in wn uses its own key prefix, so it is read and written under that exact name.
 * Only the defaults section is reported as present.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class ReviewAllVendorsProperty extends SubroutineProperty {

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
		setSimpleData("wa", getProperty("PROP_VENDOR_REVIEWALL_LKUP_TYPE_D"));
		setSimpleData("wc", getProperty("PROP_VENDOR_REVIEWALL_LKUP_RBD"));
		setSimpleData("wk", getProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D"));
		setSimpleData("wl", getProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D"));
		setSimpleData("wm", getProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D"));

		setSimpleData("wn", getProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S"));

	}

	protected boolean finalizeProperty() {
		setProperty("PROP_VENDOR_REVIEWALL_LKUP_TYPE_D", getSimpleData("wa"));
		setProperty("PROP_VENDOR_REVIEWALL_LKUP_RBD", getSimpleData("wc"));
		setProperty("PROP_VENDOR_REVIEWALL_AMOUNTS_D", getSimpleData("wk"));
		setProperty("PROP_VENDOR_REVIEWALL_AVERAGES_D", getSimpleData("wl"));
		setProperty("PROP_VENDOR_REVIEWALL_QUANTITIES_D", getSimpleData("wm"));
		setProperty("PROP_VENDORREVIEWALL_SKIP_ALL_SELECTED_STEP_S", getSimpleData("wn"));
		return true;
	}
}
