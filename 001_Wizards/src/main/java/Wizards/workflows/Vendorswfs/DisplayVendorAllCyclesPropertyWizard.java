package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *@label	Set Display Vendor All Cycles Property
 */

public class DisplayVendorAllCyclesPropertyWizard extends PropertyWizard{
	/**
	 * Starts directly on the all-cycles property state.
	 */
	protected StateObject wizardStart()
	{
		return new DisplayVendorAllCyclesProperty();
	}
    
}
