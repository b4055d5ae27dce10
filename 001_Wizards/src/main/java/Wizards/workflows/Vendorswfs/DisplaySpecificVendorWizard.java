package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *This is the entry point into the vendor maintenace menu when Display Specifc Vendor is selected.
 *<p>
 *This allows the user to display information for a single vendor
 */

public class DisplaySpecificVendorWizard extends BasicWizard
		  {
    /**
     * Entry point that starts on the display state; lookup and display happen in that one state.
     */
    protected StateObject wizardStart()
	{
		return new DisplaySpecificVendorState();
	}
	
    
}
