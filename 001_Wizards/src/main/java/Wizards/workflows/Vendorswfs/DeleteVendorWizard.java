package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * DeleteVendorWizard
 * 
 * Deletes a vendor.
 */
public class DeleteVendorWizard extends BasicWizard {
    /** Returns the start state of the wizard */
    protected StateObject wizardStart() {
        // Each run starts a new DeleteVendorState with zeroed counters.
        return new DeleteVendorState();
    }
}
