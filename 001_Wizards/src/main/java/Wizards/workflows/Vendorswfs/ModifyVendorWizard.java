/*
 * Starts the modify-vendor wizard with a new ModifyVendorState.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyVendorWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new ModifyVendorState();
	}
}
