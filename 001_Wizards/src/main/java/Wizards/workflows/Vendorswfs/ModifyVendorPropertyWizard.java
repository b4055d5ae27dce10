/*
 * Starts the Modify Vendor property wizard with a new ModifyVendorProperty.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyVendorPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new ModifyVendorProperty();
	}
}
