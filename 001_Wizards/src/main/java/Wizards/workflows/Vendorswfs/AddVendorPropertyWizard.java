/*
 * Opens the add-vendor property editor by starting a new AddVendorProperty with no further setup.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class AddVendorPropertyWizard extends PropertyWizard 
{
	protected StateObject wizardStart()
	{
		return new AddVendorProperty();
	}
}
