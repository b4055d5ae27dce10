package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *This is the entry point into the vendor maintenace menu when Display Vendor All Cycles is selected.
 *<p>
 *This allows the user to display information for a single vendor for all acquisition cycles
 */

public class DisplayVendorAllCyclesWizard extends BasicWizard  
{
    
    /**
     * Entry point for the all-cycles display; lookup and display share one state.
     */
    protected StateObject wizardStart()
	{
		return new DisplayVendorAllCyclesState();
	}
}
