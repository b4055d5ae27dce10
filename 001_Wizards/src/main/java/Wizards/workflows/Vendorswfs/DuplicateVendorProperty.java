/*
 * Edits the three duplicate-vendor settings on the shared vendor property screen.
 * initializeProperty copies each stored property into a screen field (wa, wc, wb), and
 * finalizeProperty writes the same fields back to the same keys.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * This state displays user properties
 *@label	Set properties
 */

public class DuplicateVendorProperty extends SubroutineProperty {
    protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new VendorPropertyScreen(),true);
	}
	/**
	 * Of the three sections, only defaults is reported as present.
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}
	public boolean isPresentHelpers()
	{
		return false;
	}
	public boolean isPresentBehaviors()
	{
		return false;
	}
	public void initializeProperty()
	{
		setSimpleData("wa",getProperty("PROP_VENDORDUPLICATE_LKUP_TYPE_D"));
		setSimpleData("wc",getProperty("PROP_VENDORDUPLICATE_LKUP_RBD"));
		setSimpleData("wb",getProperty("PROP_VENDORDUPLICATE_NEW_ID_D"));
	}
	/**
	 * Always returns true, so no edited value is rejected here.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_VENDORDUPLICATE_LKUP_TYPE_D",getSimpleData("wa"));
		setProperty("PROP_VENDORDUPLICATE_LKUP_RBD",getSimpleData("wc"));
		setProperty("PROP_VENDORDUPLICATE_NEW_ID_D",getSimpleData("wb"));
		return true;
	}
}
