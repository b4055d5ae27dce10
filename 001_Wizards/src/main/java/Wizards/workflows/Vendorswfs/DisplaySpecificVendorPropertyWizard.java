/*
 * Starts a property wizard at a new DisplaySpecificVendorProperty state, where the display-vendor
 * settings are edited.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *@label	Set Display Specific Vendor properties
 */

public class DisplaySpecificVendorPropertyWizard extends PropertyWizard{
	protected StateObject wizardStart()
	{
		return new DisplaySpecificVendorProperty();
	}    
}
