/*
 * Starts the review-all-vendors wizard with a new ReviewAllVendorsState as its first state.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReviewAllVendorsWizard extends BasicWizard {
    protected StateObject wizardStart() {
        return new ReviewAllVendorsState();
    }
}
