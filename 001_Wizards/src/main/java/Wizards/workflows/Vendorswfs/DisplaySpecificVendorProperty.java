package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * This state displays user properties
 *@label	Set properties
 */

public class DisplaySpecificVendorProperty extends SubroutineProperty {
	
	/**
	 * Draws the shared VendorPropertyScreen. The other vendor property states in this package use
	 * the same screen class.
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new VendorPropertyScreen(),true);
	}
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
	/**
	 * Copies each stored property into the screen field that edits it. finalizeProperty writes the
	 * same pairs back, so a field added here needs a matching line there.
	 */
	public void initializeProperty()
	{
		setSimpleData("wa",getProperty("PROP_VENDORDISP_LKUP_TYPE_D"));	//Lookup field
		setSimpleData("wc",getProperty("PROP_VENDORDISP_LKUP_RBD"));	//Type radio button
		setSimpleData("wt",getProperty("PROP_VENDORDISP_EXTINFO_D"));	//Display extended info
		setSimpleData("wf",getProperty("PROP_VENDORDISP_ADDRESS_D"));	//Display addresses
		setSimpleData("wg",getProperty("PROP_VENDORDISP_EDIADDRESS_D"));	//Display EDI addresses
		setSimpleData("wh",getProperty("PROP_VENDORDISP_CYCLE_D"));	//Display acquisition cycles
		setSimpleData("wi",getProperty("PROP_VENDORDISP_DEPOSIT_D"));	//Display deposit account(s)
		setSimpleData("wj",getProperty("PROP_VENDORDISP_DISCOUNT_D"));	//Display discount/surcharges
		setSimpleData("wk",getProperty("PROP_VENDORDISP_ORDERS_D"));	//Display order information for current cycle
		setSimpleData("wl",getProperty("PROP_VENDORDISP_SERIALS_D"));	//Display serials
	}
	/**
	 * Always returns true; no value is checked before it is stored.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_VENDORDISP_LKUP_TYPE_D",getSimpleData("wa"));	//Lookup field
		setProperty("PROP_VENDORDISP_LKUP_RBD",getSimpleData("wc"));	//Type radio button
		setProperty("PROP_VENDORDISP_EXTINFO_D",getSimpleData("wt"));	//Display extended info
		setProperty("PROP_VENDORDISP_ADDRESS_D",getSimpleData("wf"));	//Display addresses
		setProperty("PROP_VENDORDISP_EDIADDRESS_D",getSimpleData("wg"));	//Display EDI addresses
		setProperty("PROP_VENDORDISP_CYCLE_D",getSimpleData("wh"));	//Display acquisition cycles
		setProperty("PROP_VENDORDISP_DEPOSIT_D",getSimpleData("wi"));	//Display deposit accounts
		setProperty("PROP_VENDORDISP_DISCOUNT_D",getSimpleData("wj"));	//Display discount
		setProperty("PROP_VENDORDISP_ORDERS_D",getSimpleData("wk"));	//Display orders
		setProperty("PROP_VENDORDISP_SERIALS_D",getSimpleData("wl"));	//Display serials (serial notes)
		return true;
	}
}
