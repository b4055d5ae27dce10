package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * AddVendorWizard
 *
 * <P>Adds a vendor.
 */
public class AddVendorWizard extends BasicWizard {
    /** Returns the start state of the wizard */
    protected StateObject wizardStart() {
        // Each run starts a fresh AddVendorState, so no session flags carry over.
        return new AddVendorState();
    }
}
