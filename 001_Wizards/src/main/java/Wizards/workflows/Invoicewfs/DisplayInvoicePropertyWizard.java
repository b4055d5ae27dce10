package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the property wizard for the Display Invoice tool.
 */

public class DisplayInvoicePropertyWizard extends PropertyWizard {
    
    /**
     * Starts the wizard with the Display Invoice property state.
     */
    protected StateObject wizardStart() {
        
        // The property wizard opens directly on the Display Invoice property state.
        return new DisplayInvoicePropertyState();
        
    }
}
