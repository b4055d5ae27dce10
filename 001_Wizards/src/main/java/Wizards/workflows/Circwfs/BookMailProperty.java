/*
 * Edits six book-mail workflow properties through a screen: initializeProperty copies each
 * property into a simple data code, the screen edits those codes, and finalizeProperty writes each
 * code back to the same property. The constants at the end are the state shared by both
 * directions, so a property added to one method needs a matching line in the other. Screen buttons
 * open child property states for related helpers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BookMailPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class BookMailProperty extends SubroutineProperty
{
	public void initializeProperty()
	{
		setSimpleData(USER_DISPLAYED_STATUS, getProperty("PROP_ITEMMAIL_USERDISP_H"));
		setSimpleData(LOOKUP_ITEM_STATUS, getProperty("PROP_ITEMMAIL_LOOKUPITEM_H"));
		setSimpleData(BARCODE_STATUS, getProperty("PROP_ITEMMAIL_BARCODE_H"));
		setSimpleData(LOOKUP_PACKAGE_STATUS, getProperty("PROP_ITEMMAIL_LOOKUPSHIPPINGPACKAGE_H"));
		setSimpleData(PRINT_PACKING_LIST, getProperty("PROP_ITEMMAIL_PRINTPACKINGLIST_H"));
		setSimpleData(AUTO_ITEM_ID,getProperty("PROP_ITEMMAIL_USEAUTOID_NS"));

	}

	protected void drawPropertyScreen()
	{
		// Set the screen title
		setScreenTitle("$<set_properties>");
		// Create the book mail property Screen.
		drawScreen(new BookMailPropertyScreen(), true);
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_ITEMMAIL_USERDISP_H", getSimpleData(USER_DISPLAYED_STATUS));
		setProperty("PROP_ITEMMAIL_LOOKUPITEM_H", getSimpleData(LOOKUP_ITEM_STATUS));
		setProperty("PROP_ITEMMAIL_BARCODE_H", getSimpleData(BARCODE_STATUS));
		setProperty("PROP_ITEMMAIL_LOOKUPSHIPPINGPACKAGE_H", getSimpleData(LOOKUP_PACKAGE_STATUS));
		setProperty("PROP_ITEMMAIL_PRINTPACKINGLIST_H", getSimpleData(PRINT_PACKING_LIST));
		setProperty("PROP_ITEMMAIL_USEAUTOID_NS",getSimpleData(AUTO_ITEM_ID));
		// Always reports success; no value is checked before it is saved.
		return true;
	}

	protected void handleUserAction(ActionObject ao)
	{
		// The base class handles the action first, and this method then adds the handling for the
		// helper screen buttons.
		super.handleUserAction(ao);

		switch (getActionType(ao))
		{
		case ActionObject.ACTION_SCREEN_BUTTON:
			// Screen data is fetched before any child state starts, so values typed on this screen
			// are in the data codes when the child takes over.
			fetchScreenData();
			switch (getScreenButtonActionId(ao))
			{
			case 2:
				startChildState(new LookupItemHelperProperty());
				break;
			case 3:
				startChildState(new ChangeItemBarcodeHelperProperty());			
				break;
			case 4:
				startChildState(new LookupShippingPackageHelperProperty(false) );			
				break;		
			case 5:
				startChildState(new LookupShippingPackageHelperProperty(true) );			
				break;						
			}
			break;
		}
	}

	public boolean isPresentDefaults()
	{
		return false;
	}

	public boolean isPresentHelpers()
	{
		return true;
	}

	public boolean isPresentBehaviors()
	{
		return true;
	}

	// Simple data codes used by this property wizard
	private static final String USER_DISPLAYED_STATUS   			= "wd";
	private static final String LOOKUP_ITEM_STATUS   				= "wn";
	private static final String BARCODE_STATUS						= "wp";
	private static final String LOOKUP_PACKAGE_STATUS       		= "wq";
	private static final String PRINT_PACKING_LIST       			= "ws";
	private static final String AUTO_ITEM_ID                    	= "wa";
}
