/*
 * Edits the saved add-vendor defaults on the shared vendor property screen. initializeProperty
 * copies nine PROP_VENDORADD_* properties into screen fields wj through wr, and finalizeProperty
 * writes the same fields back to the same properties. A field renamed in one method must therefore
 * be renamed in the other. Fields wp, wq and wr are also the names AddVendorCycleProperty uses for
 * its own claim, cancel and encumbrance properties, so which values they show depends on the class
 * that drew the screen.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class AddVendorProperty extends SubroutineProperty
{

	public AddVendorProperty() { }

	protected void drawPropertyScreen() 
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new VendorPropertyScreen(), true);
	}

	public boolean isPresentDefaults() { return true; }
	public boolean isPresentHelpers() { return false; }
	public boolean isPresentBehaviors() { return false; }
	
	public void initializeProperty() 
	{
		setSimpleData("wj", getProperty("PROP_VENDORADD_NEW_ID"));
		setSimpleData("wk",  getProperty("PROP_VENDORADD_GROUP1"));
		setSimpleData("wl", getProperty("PROP_VENDORADD_GROUP2"));
		setSimpleData("wm", getProperty("PROP_VENDORADD_GROUP3"));
		setSimpleData("wn",  getProperty("PROP_VENDORADD_ORDERING_ALLOWED"));
		setSimpleData("wo",  getProperty("PROP_VENDORADD_PAYING_ALLOWED"));
		setSimpleData("wp", getProperty("PROP_VENDORADD_CLAIM_PERIOD"));
		setSimpleData("wq", getProperty("PROP_VENDORADD_CANCEL_PERIOD"));
		setSimpleData("wr", getProperty("PROP_VENDORADD_ENCUMBRANCE_ALLOWED"));
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_VENDORADD_NEW_ID", getSimpleData("wj"));
		setProperty("PROP_VENDORADD_GROUP1", getSimpleData("wk"));
		setProperty("PROP_VENDORADD_GROUP2", getSimpleData("wl"));
		setProperty("PROP_VENDORADD_GROUP3", getSimpleData("wm"));
		setProperty("PROP_VENDORADD_ORDERING_ALLOWED", getSimpleData("wn"));
		setProperty("PROP_VENDORADD_PAYING_ALLOWED", getSimpleData("wo"));
		setProperty("PROP_VENDORADD_CLAIM_PERIOD", getSimpleData("wp"));
		setProperty("PROP_VENDORADD_CANCEL_PERIOD", getSimpleData("wq"));
		setProperty("PROP_VENDORADD_ENCUMBRANCE_ALLOWED", getSimpleData("wr"));
		// Nothing is checked before saving, so any value, empty ones included, is stored and the
		// edit always succeeds.
		return true;
	}
}
