package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveLookupHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Property screen for the reserve lookup helper, opened by button 2 on the display, individual and
 * modify property screens. It shows defaults only.
 */
public class ReserveLookupHelperProperty extends SubroutineProperty {

	// protected methods 
	protected void drawPropertyScreen () {
			
		setScreenTitle("$<lookup_reserve_helper>");
		drawScreen(new ReserveLookupHelperPropertyScreen(), true);
		
	}

	public boolean   isPresentDefaults() {return true;}
	public boolean   isPresentHelpers() {return false;}
	public boolean   isPresentBehaviors() {return false;}


	/* public void initializeProperty()
	* initializes screen fields to corresponding properties
	*/
	public void initializeProperty() {
			
		getAssociatedWizard();
		// Pairs must match finalizeProperty. These PROP_RESV properties are shared by every wizard
		// that opens this helper.
		setSimpleData("wa", getProperty("PROP_RESV_LKUP_TYPE_D"));
		setSimpleData("wb", getProperty("PROP_RESV_LKUP_ITEMS")); 
		setSimpleData("wc", getProperty("PROP_RESV_LKUP_RBD")); 
		setSimpleData("wd", getProperty("PROP_RESV_STAGE_D")); 
	}
	
	/*
	* protected boolean finalizeProperty()
	* finalizes properties to corresponding screen field values
	*/
	protected boolean finalizeProperty() {

		setProperty("PROP_RESV_LKUP_TYPE_D", getSimpleData("wa"));
		setProperty("PROP_RESV_LKUP_ITEMS", getSimpleData("wb")); 
		setProperty("PROP_RESV_LKUP_RBD", getSimpleData("wc")); 
		setProperty("PROP_RESV_STAGE_D", getSimpleData("wd")); 

		return true ;
	}


	//instance private variables
	private String m_CurrentWizard = null;

	//end definition of ReserveLookupHelperProperty class
}
