/*
 * Property editor for the shipping report helper. initializeProperty copies three stored
 * properties into data codes w1 to w3 for the screen, and finalizeProperty writes the same codes
 * back under the same names. It reports defaults and behaviors as present and helpers as absent.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ShippingReportHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class ShippingReportHelperProperty extends SubroutineProperty {

    public void initializeProperty() {
		setSimpleData("w1", getProperty("PROP_SHIP_REPORT_READ_ONLY_FIELDS"));
         setSimpleData("w2", getProperty("PROP_SHIP_REPORT_EXCHANGE_OPTION"));
		setSimpleData("w3", getProperty("PROP_SHIP_REPORT_SORTING"));
	
	}   
	
	/**
	 * Returns true in every case, and each w code must match the one initializeProperty filled
	 * from the same property.
	 */
	protected boolean finalizeProperty() {
	
    	setProperty("PROP_SHIP_REPORT_READ_ONLY_FIELDS", getSimpleData("w1"));
		setProperty("PROP_SHIP_REPORT_EXCHANGE_OPTION", getSimpleData("w2"));
		setProperty("PROP_SHIP_REPORT_SORTING", getSimpleData("w3"));
		
		return true;
	
	}
	
	protected void drawPropertyScreen() {
	
		setScreenTitle("$<shipping_helper_config:u>");
		drawScreen( new ShippingReportHelperPropertyScreen(), true );
	
	}
	
	protected boolean isPresentDefaults() {
		return true;
	}
	
	protected boolean isPresentBehaviors() {
		return true;
	}
	
	protected boolean isPresentHelpers() {
		return false;
	}

}
