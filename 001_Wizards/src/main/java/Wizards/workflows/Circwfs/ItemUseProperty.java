/*
 * Property page for the item use workflow's two helper settings. initializeProperty copies the
 * lookup-item and change-barcode helper properties into wn and wp for the screen, finalizeProperty
 * writes the same two codes back and always reports success, and screen buttons 2 and 3 open child
 * property states for those helpers.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemUsePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ItemUseProperty extends SubroutineProperty {

	public ItemUseProperty(StateObject calledFrom) {
	}

	public void initializeProperty() {
		setSimpleData("wn",getProperty("PROP_ITEMUSE_LOOKUPITEM_H"));
		setSimpleData("wp",getProperty("PROP_ITEMUSE_BARCODE_H"));
	}

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new ItemUsePropertyScreen(),true);
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_ITEMUSE_LOOKUPITEM_H", getSimpleData("wn"));
		setProperty("PROP_ITEMUSE_BARCODE_H", getSimpleData("wp"));
		return true;
	}
	
	protected void handleUserAction(ActionObject action) {
		// The base handler runs first, and screen data is fetched before either child state opens.
		super.handleUserAction(action);	
		switch (getActionType(action)) {

		case ActionObject.ACTION_SCREEN_BUTTON :
		{
			fetchScreenData();
			switch(getScreenButtonActionId(action)){
			case 2:
				startChildState(new LookupItemHelperProperty());
				break;
			case 3:
				startChildState(new ChangeItemBarcodeHelperProperty());
				break;
			}
		}

		break;
	}//end switch
}
	/**
	 * Only the helpers section is offered.
	 */
	public boolean isPresentDefaults() { return false;}
	public boolean isPresentHelpers() { return true;}
	public boolean isPresentBehaviors() { return false;}
}
