/*
 * Property editor for the barcode change when it runs as a helper. It reuses
 * ChangeItemBarcodeProperty and its button handling, but loads and saves only the two
 * PROP_SR_BARCODE values, draws the screen in helper form and hides the behaviors tab.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ChangeItemBarcodePropertyScreen;

import com.velsanix.platform.subroutine.Clib;

public class ChangeItemBarcodeHelperProperty extends ChangeItemBarcodeProperty
{
	public void initializeProperty()
	{
		setSimpleData("wy", getProperty("PROP_SR_BARCODE_LOOKUPITEM_H"));
		setSimpleData("zp", getProperty("PROP_SR_BARCODE_LOOKUP_FIRST"));
		// Looking up first needs the lookup helper, so turn the helper on.
		if (Clib.strEqual(getSimpleData("zp"), "Y") && Clib.strEqual(getSimpleData("wy"), "N"))
			setSimpleData("wy", "Y");
	}

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<change_item_barcode_helper:1>$<set_properties>");
		drawScreen(new ChangeItemBarcodePropertyScreen(true), true);
	}

	protected boolean finalizeProperty()
	{
		// Only these two properties are saved; this subclass neither loads nor writes the
		// inherited ITEMCID keys.
		setProperty("PROP_SR_BARCODE_LOOKUPITEM_H", getSimpleData("wy"));
		setProperty("PROP_SR_BARCODE_LOOKUP_FIRST", getSimpleData("zp"));
		return true;
	}

	public boolean isPresentDefaults ()
	{
		return false;
	}

	public boolean isPresentHelpers ()
	{
		return true;
	}

	public boolean isPresentBehaviors ()
	{
		return false;
	}
}
