package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The CheckoutPropertyWizard wizard.
 *
 * This class contains an entry point method wizardStart() that returns the
 * checkout property state.
 */
public class CheckoutPropertyWizard extends PropertyWizard {

    // The entry point for our wizard.
    @Override
    protected StateObject wizardStart() {
        // Each start gets a new CheckoutProperty, so nothing carries over from an earlier run.
        return new CheckoutProperty();
    }
}
