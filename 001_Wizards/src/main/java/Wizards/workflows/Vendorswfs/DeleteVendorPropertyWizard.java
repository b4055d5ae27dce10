package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Delete vendor property wizard.
 * 
 * <p>Sets defaults for deleting vendors.
 */
public class DeleteVendorPropertyWizard extends PropertyWizard {

    protected StateObject wizardStart() {
        // Each property session starts with a new DeleteVendorProperty state.
        return new DeleteVendorProperty();
    }
}
