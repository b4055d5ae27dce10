/*
 * Runs a screen where staff enter an item ID in "NQ" and start a status check by launching
 * ItemStatusState as an action helper. startState adds the buttons, adds the lookup and barcode
 * helpers that properties enable, and draws the screen. If the lookup-first property is set, it
 * then starts the lookup helper at once. remapWindow acts on whichever helper state has just
 * returned, and the "wh" flag decides whether a status check follows. The fromList field is set in
 * handleUserAction when the barcode helper starts from a selected "lq" entry, and remapWindow
 * reads and resets it.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemStatusCheckScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * This is the main screen of the Item Status Check Wizard.
 */
public class ItemStatusCheckState extends StateObject {
	/**
	 * Helper IDs registered in addHelpers and matched again in handleUserAction.
	 */
	public static final int ITEM_LOOKUP_HELPER = 1;
	public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
	
	private String currentItemId = "";
	private NewItemImpl iNewItem = null;
	/**
	 * True only from starting ChangeItemBarcodeState with a selected "lq" entry until that state
	 * returns to remapWindow.
	 */
	private boolean fromList = false;
	
	/**
	 * Item data codes copied out of a list entry before a barcode change and cleared again once it
	 * returns.
	 */
	private static final String[] itemDataCodes = {"NQ", "IQ", "IS", "IB", "IA"};
	
	protected void startState() {
		iNewItem = new NewItemImpl(stack);
		
		getAssociatedWizard();
		// The title is set only when another wizard hosts this state, not the Item Status wizard.
		if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.ItemStatusWizard")) {
			setScreenTitle("$<check_item_status>");
			
		}
		
		addButtons();
		addHelpers();
		
		drawScreen(new ItemStatusCheckScreen(), true);
		focusSimpleDataField("NQ");
		
		// The lookup starts after the screen is drawn, so its result comes back through
		// remapWindow like a manual lookup.
		if (Clib.strEqual(getProperty("PROP_ITEMSTATUS_LOOKUP_FIRST"), "Y")) {
			startActionHelper(new LookupItemHelper());
		}//end if (Clib.strEqual
		
	}
	
	protected void addButtons() {
		addNextStep(10003, "$<check_status_button>");	//next
		addNextStep(10009, "$<nsbutton_close>");
		
		setDefaultButton(10003); 
		setDismissButton(10009);
	}
	
	protected void addHelpers() {
		
		if (Clib.strEqual(getProperty("PROP_ITEMSTATUS_LOOKUPITEM_H"), "Y")) {
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		}	//end if(Clib.strEqual(getProperty("PROP_ITEMSTATUS_LOOKUPITEM_H"), "Y"))
		
		if (Clib.strEqual(getProperty("PROP_ITEMSTATUS_BARCODE_H"), "Y")) {
			addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
		}	//end if (Clib.strEqual(getProperty("PROP_ITEMSTATUS_BARCODE_H"), "Y"))
		
	}	//end addHelpers()

	public void remapWindow() {	//remap the data returned from helper states
		StateObject backState = getReturnedFromState();
		
		if (backState instanceof LookupItemHelper) {
			// A "wh" of "Y" means the helper left a usable item ID in "NQ", so the status check
			// starts straight away.
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				currentItemId = getSimpleData("NQ");
				startActionHelper(new ItemStatusState());
				
			}	//end if (Clib.strEqual(getSimpleData("wh"), "Y"))
			
		}	//end if (backState instanceof LookupItemHelper)
		
		else if (backState instanceof ItemStatusState) {
			// A returned "wa" of "CLOSE" closes this state as well. Any other value is deleted so
			// it cannot be read again on a later return.
			if (!missingRequiredSimpleData("wa") && Clib.strEqual(getSimpleData("wa"), "CLOSE")) {
				close();
				
			}	//end if (!missingRequiredSimpleData("wa") && ...)
			
			else deleteSimpleData("wa");
			
			if (!missingRequiredSimpleData("wh")) {
				// A "wh" of "N" empties "NQ" so the next item starts from a blank field.
				if (Clib.strEqual(getSimpleData("wh"), "N")) clearSimpleData("NQ");
				
			}	//end if (!missingRequiredSimpleData("wh"))
			
		}	//end if (backState instanceof ItemStatusState)
		
		else if (backState instanceof ChangeItemBarcodeState) {
			// For a list entry, the new barcode is written back into the selected entry. The
			// copied item codes are then cleared and the selection reset to -1, so the next helper
			// call starts without a selection.
			if (fromList) {
				
				if (Clib.strEqual(getSimpleData("wh"), "Y")) {
					DataList selectedEntry = getSelected("lq");
					setEntryData(selectedEntry, "NQ", getSimpleData("NQ"));
					
				}	//end if (Clib.strEqual(getSimpleData("wh"), "Y"))
				
				clearSimpleData(itemDataCodes);
				fromList = false;
				setSelectedIndex("lq", -1);
				
			}	//end if (fromList)
			
			else {
				
				if (Clib.strEqual(getSimpleData("wh"), "Y")) {
					currentItemId = getSimpleData("NQ");
					startActionHelper(new ItemStatusState());
					
				}	//end if (Clib.strEqual(getSimpleData("wh"), "Y"))
				
			}	//end else
			
		}	//end else if (backState instanceof ChangeItemBarcodeState)
		
		// Runs after every branch, so the base handling happens whichever state returned.
		super.remapWindow();
		
	}	//end remapWindow()
	
	protected void handleUserAction(ActionObject ao) {
		switch (getActionType(ao)) {
		
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(ao)) {
					case 10003:
						// Pulls the typed value into simple data first, otherwise "NQ" would still
						// hold the previous item.
						fetchScreenData();
						currentItemId = getSimpleData("NQ");
						startActionHelper(new ItemStatusState());
						break;
					
					case 10009:
						this.close();
						break;
					
					default:
						break;
				
				}	//end switch (getNextStepActionId(ao))
				break;
			
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(ao)) {
					case ITEM_LOOKUP_HELPER:
						startActionHelper(new LookupItemHelper());
						break;
					
					case REPLACE_ITEM_BARCODE_HELPER:
						DataList selectedEntry = getSelected("lq");
						// With no selected entry that has "NQ", the barcode helper works on the
						// simple data as it stands.
						if (!missingRequiredEntryData(selectedEntry, "NQ")) {
							copyFromEntry(selectedEntry, itemDataCodes);
							fromList = true;
							
						}	//end if (!missingRequiredEntryData(selectedEntry, "NQ"))
						
						else fromList = false;
						
						startActionHelper(new ChangeItemBarcodeState());
						break;
					
				}	//end switch (getHelperActionId(ao))
				break;
			
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch (getWindowActionId(ao)) {
					case 508: //Get Current Item Helper
						// Screen button 508 takes the item from the current API item instead of
						// the typed field.
						currentItemId = CurrentAPI.getCurrentItem().getItemID();
						setSimpleData("NQ", currentItemId);
						startActionHelper(new ItemStatusState());
						break;
					
					default:
						break;
					
				}	//end switch (getWindowActionId(ao))
				break;

			
			case ActionObject.ACTION_WINDOW:  
				switch (getWindowActionId(ao)) {
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						// On window activation, the current API item is synced before the screen
						// is refreshed.
						iNewItem.setCurrentAPIItem();
						refreshCurrent();
						break;
					
				}
				break;
		
		}	//end switch (getActionType(ao))
	
	}	//end handleUserAction(ActionObject ao)
	
}
