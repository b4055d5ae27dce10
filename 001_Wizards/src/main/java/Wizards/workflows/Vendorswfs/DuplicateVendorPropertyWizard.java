/*
 * Starts a property wizard at a new DuplicateVendorProperty state for editing the duplicate-vendor
 * settings.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 *@label	Set properties
 */

public class DuplicateVendorPropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new DuplicateVendorProperty();
	}
}
