/*
 * Loads Item Status wizard properties into simple data codes, lets the screen edit them, and
 * writes most of them back in finalizeProperty. The rule that "lookup first" needs the lookup
 * helper is enforced twice. On load, initializeProperty turns the helper on; while editing, a
 * transparent action turns "lookup first" off. Screen buttons open child property states for the
 * helpers and print slips. The helper flag passes through to the screen and hides the helpers
 * section.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemStatusPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Properties wizard for Item Status 
 *
 */
public class ItemStatusProperty extends SubroutineProperty {
	/**
	 * True when these properties are edited from inside a helper. isPresentHelpers then returns
	 * false.
	 */
	boolean helper = false;
	
	public ItemStatusProperty() {
		// The no-argument form is the one ItemStatusPropertyWizard uses.
		this(false);
	}
	
	public ItemStatusProperty(boolean helper) {
		this.helper = helper;
	}
	
	public void initializeProperty() {
		
		setSimpleData("yz", getProperty("PROP_ITEMSTATUS_SESSION_S"));
		
		setSimpleData("wu", getProperty("PROP_ITEMSTATUS_INSTRUCTIONS_NS"));
	    setSimpleData("yn", getProperty("PROP_INSTRUCTION_HOLD_ITEMSTATUS"));   
	    setSimpleData("yo", getProperty("PROP_INSTRUCTION_INTRANSIT_ITEMSTATUS")); 
		setSimpleData("yq", getProperty("PROP_ITEMSTATUS_AVAILHOLD_PRT"));
		setSimpleData("yr", getProperty("PROP_ITEMSTATUS_TRANSIT_PRT"));
		setSimpleData("ys", getProperty("PROP_ITEMSTATUS_SHELVING_PRT"));
		setSimpleData("yu", getProperty("PROP_ITEMSTATUS_HOLD_WRAPPER_PRT"));	
		
		setSimpleData("wn", getProperty("PROP_ITEMSTATUS_LOOKUPITEM_H"));
		setSimpleData("wp", getProperty("PROP_ITEMSTATUS_BARCODE_H"));
		setSimpleData("wm", getProperty("PROP_ITEMSTATUS_LOOKUP_FIRST"));
		// Example: a stored "wm" of "Y" with "wn" of "N" loads with "wn" as "Y", so the saved pair
		// is always consistent.
		if (Clib.strEqual(getSimpleData("wm"), "Y") && Clib.strEqual(getSimpleData("wn"), "N")) {	//lookup first requires the lookup helper
			setSimpleData("wn", "Y");
		}

	}	//end initializeProperty()

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new ItemStatusPropertyScreen(helper), true);
	}
	
	/**
	 * Always returns true, so saving is never refused here. Each edited code goes back to the
	 * property it was loaded from.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_ITEMSTATUS_INSTRUCTIONS_NS", getSimpleData("wu"));
		setProperty("PROP_INSTRUCTION_HOLD_ITEMSTATUS", getSimpleData("yn"));
		setProperty("PROP_INSTRUCTION_INTRANSIT_ITEMSTATUS", getSimpleData("yo"));
		setProperty("PROP_ITEMSTATUS_AVAILHOLD_PRT", getSimpleData("yq"));
		setProperty("PROP_ITEMSTATUS_TRANSIT_PRT", getSimpleData("yr"));
		setProperty("PROP_ITEMSTATUS_SHELVING_PRT", getSimpleData("ys"));
		setProperty("PROP_ITEMSTATUS_HOLD_WRAPPER_PRT", getSimpleData("yu"));
		setProperty("PROP_ITEMSTATUS_LOOKUPITEM_H", getSimpleData("wn"));
		setProperty("PROP_ITEMSTATUS_BARCODE_H", getSimpleData("wp"));
		setProperty("PROP_ITEMSTATUS_LOOKUP_FIRST", getSimpleData("wm"));
		
		return true;
	}
	
	protected void handleUserAction(ActionObject ao) {
		// The base class handles the action first, then the item-specific buttons are checked.
		super.handleUserAction(ao);
		switch (getActionType(ao)) {
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen edits are fetched before a child state opens, so the values on screen are
				// kept.
				fetchScreenData();
				switch (getScreenButtonActionId(ao)) {
				
				case 2: //Lookup Item properties
					startChildState(new LookupItemHelperProperty());
					break;
				
				case 3: //Barcode properties
					startChildState(new ChangeItemBarcodeHelperProperty());
					break;
					
				case 200: //HoldSlipProperty
					startChildState(new HoldSlipProperty());
					break;
				
				case 201: //TransitSlipProperty
					startChildState(new TransitSlipProperty());
					break;
				
				case 202: //ReshelvingSlipProperty
					startChildState(new ReshelvingSlipProperty());
					break;
				
				case 203: //HoldWrapperSlipProperty
					startChildState(new HoldWrapperSlipProperty());
					break;

				
				}
				break;
			case ActionObject.ACTION_TRANSPARENT:
				// This rule is the reverse of the one in initializeProperty. Example: unticking
				// the helper ("wn" N) while "wm" is Y sets "wm" to N and redraws the screen.
				if (Clib.strEqual(getSimpleData("wn"), "N") && Clib.strEqual(getSimpleData("wm"), "Y")) {	//lookup first requires the lookup helper
					setSimpleData("wm", "N");
					refreshScreen();
				}
				break;
		}
	}

	/**
	 * False, so no defaults section is offered for this wizard.
	 */
	public boolean isPresentDefaults() {
		return false;
	}

	public boolean isPresentHelpers() {
		return !helper;
	}

	public boolean isPresentBehaviors() {
		return true;
	}
}
