/*
 * Property page for library status settings: a library helper, four slip-print settings and three
 * instruction settings. initializeProperty loads each property into a data code shown on the
 * transit property screen, and finalizeProperty writes the same eight codes back and always
 * returns true, so the two mappings must stay in step. Screen buttons open child property states
 * for two item helpers and four slip kinds.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TransitPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class LibraryStatusProperty extends SubroutineProperty {

	public LibraryStatusProperty(StateObject calledFrom) {
	}
	
	public void initializeProperty() {
		// Each code here must match the one read back in finalizeProperty; for example, yr carries
		// the transit print setting both ways.
		setSimpleData("wg",getProperty("PROP_LIBRSTATUS_LIBRARY_H"));
		setSimpleData("yq",getProperty("PROP_LIBRSTATUS_AVAILHOLD_PRT"));
		setSimpleData("yr",getProperty("PROP_LIBRSTATUS_TRANSIT_PRT"));
		setSimpleData("ys",getProperty("PROP_LIBRSTATUS_SHELVING_PRT"));
		setSimpleData("yu",getProperty("PROP_LIBRSTATUS_HOLD_WRAPPER_PRT"));
		setSimpleData("wu",getProperty("PROP_LIBRSTATUS_INSTRUCTIONS_NS"));
		setSimpleData("yn",getProperty("PROP_INSTRUCTION_HOLD_LIBRSTATUS"));
		setSimpleData("yo",getProperty("PROP_INSTRUCTION_INTRANSIT_LIBRSTATUS"));
	}

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		drawScreen(new TransitPropertyScreen(1000),true);
	}	

	protected boolean finalizeProperty() {
		setProperty("PROP_LIBRSTATUS_LIBRARY_H", getSimpleData("wg"));
		setProperty("PROP_LIBRSTATUS_AVAILHOLD_PRT", getSimpleData("yq"));
		setProperty("PROP_LIBRSTATUS_TRANSIT_PRT", getSimpleData("yr"));
		setProperty("PROP_LIBRSTATUS_SHELVING_PRT",getSimpleData("ys"));
		setProperty("PROP_LIBRSTATUS_HOLD_WRAPPER_PRT",getSimpleData("yu"));
		setProperty("PROP_LIBRSTATUS_INSTRUCTIONS_NS",getSimpleData("wu"));
		setProperty("PROP_INSTRUCTION_HOLD_LIBRSTATUS",getSimpleData("yn"));
		setProperty("PROP_INSTRUCTION_INTRANSIT_LIBRSTATUS",getSimpleData("yo"));
		return true;
	}
	
	protected void handleUserAction(ActionObject action) {
		// Base handling runs first, and screen data is fetched before any child state starts.
		super.handleUserAction(action);	
		switch (getActionType(action)) {
		case ActionObject.ACTION_SCREEN_BUTTON :
		{
			fetchScreenData();
			switch(getScreenButtonActionId(action)){
			// Ids 1 and 2 open the helper properties; 200 to 203 open the hold, transit,
			// reshelving and hold wrapper slip properties.
			case 1:
				startChildState(new LookupItemHelperProperty());
				break;
			case 2:
				startChildState(new ChangeItemBarcodeHelperProperty());
				break;
			case 200:
				startChildState(new HoldSlipProperty());
				break;
			case 201:
				startChildState(new TransitSlipProperty());
				break;
			case 202:
				startChildState(new ReshelvingSlipProperty());
				break;
			case 203: 
				startChildState(new HoldWrapperSlipProperty());
				break;	
			}
		}
		break;
	}//end switch
}
	/**
	 * The helpers and behaviors sections are shown, but not defaults.
	 */
	public boolean isPresentDefaults() { return false;}
	public boolean isPresentHelpers() { return true;}
	public boolean isPresentBehaviors() { return true;}
}
