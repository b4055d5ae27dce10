/*
 * When the glossary starts, draws a VendorAlertsScreen built with the alert type that was given to
 * the constructor.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorAlertsScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class VendorAlertsState extends GlossaryObject {
	
	private int alertType = 0;
	
	public VendorAlertsState(int type) {
		alertType = type;		
	}
	
	protected void startGlossary() {
		drawScreen(new VendorAlertsScreen(alertType));
	}
	
}
