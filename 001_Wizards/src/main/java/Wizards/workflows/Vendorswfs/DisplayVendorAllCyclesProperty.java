package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * This state holds all the user properties related to display Vendor information for all acquisition cycles
 *@label	Set properties
 */

public class DisplayVendorAllCyclesProperty extends SubroutineProperty {
	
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
	 * The field names match those in DisplaySpecificVendorProperty, but "wj", "wk" and "wl" are
	 * bound to different properties here, and "wm" is added. Keep the pairs in step with
	 * finalizeProperty.
	 */
	public void initializeProperty()
	{
		setSimpleData("wa",getProperty("PROP_VENDORDISP_ALL_LKUP_TYPE_D"));	//Lookup field
		setSimpleData("wc",getProperty("PROP_VENDORDISP_ALL_LKUP_RBD"));	//Type radio button
		setSimpleData("wt",getProperty("PROP_VENDORDISP_ALL_EXTINFO_D"));	//Display extended info
		setSimpleData("wh",getProperty("PROP_VENDORDISP_ALL_CYCLE_D"));	//Display acquisition cycles
		setSimpleData("wi",getProperty("PROP_VENDORDISP_ALL_DEPOSIT_D"));	//Display deposit account(s)
		setSimpleData("wj",getProperty("PROP_VENDORDISP_ALL_INVOICES_D"));	//Display invoice information 
		setSimpleData("wk",getProperty("PROP_VENDORDISP_ALL_AMOUNTS_D"));	//Display amounts
		setSimpleData("wl",getProperty("PROP_VENDORDISP_ALL_AVERAGES_D"));	//Display averages
		setSimpleData("wm",getProperty("PROP_VENDORDISP_ALL_COUNTS_D"));	//Display counts 
	}
	/**
	 * Always returns true; no value is checked before it is stored.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_VENDORDISP_ALL_LKUP_TYPE_D",getSimpleData("wa"));	//Lookup field
		setProperty("PROP_VENDORDISP_ALL_LKUP_RBD",getSimpleData("wc"));	//Type radio button
		setProperty("PROP_VENDORDISP_ALL_EXTINFO_D",getSimpleData("wt"));	//Display extended info
		setProperty("PROP_VENDORDISP_ALL_CYCLE_D",getSimpleData("wh"));	//Display acquisition cycles
		setProperty("PROP_VENDORDISP_ALL_DEPOSIT_D",getSimpleData("wi"));	//Display deposit accounts
		setProperty("PROP_VENDORDISP_ALL_INVOICES_D",getSimpleData("wj"));	//Display invoices
		setProperty("PROP_VENDORDISP_ALL_AMOUNTS_D",getSimpleData("wk"));	//Display amounts
		setProperty("PROP_VENDORDISP_ALL_AVERAGES_D",getSimpleData("wl"));	//Display averages 
		setProperty("PROP_VENDORDISP_ALL_COUNTS_D",getSimpleData("wm"));	//Display counts		
		return true;
	}
}
