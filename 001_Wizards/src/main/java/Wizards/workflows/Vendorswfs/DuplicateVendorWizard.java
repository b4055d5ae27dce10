/*
 * Starts the duplicate-vendor wizard with a new DuplicateVendorState.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class DuplicateVendorWizard extends BasicWizard {
	protected StateObject wizardStart() {
		return new DuplicateVendorState();
	}
}
