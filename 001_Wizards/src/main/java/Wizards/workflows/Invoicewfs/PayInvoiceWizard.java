package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the main wizard class for the Process Invoice Lines
 * workflow.
 */
public class PayInvoiceWizard extends BasicWizard {

    /**
     * Defines the starting point for the workflow
     *
     */
    @Override
    protected StateObject wizardStart() {
        // Every run of this wizard starts at the invoice payment state, using its default
        // constructor.
        return new PayInvoiceState();
    }
} // end class PayInvoiceWizard
