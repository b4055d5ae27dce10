/*
 * Wizard entry point whose wizardStart returns a new InvoiceReviewState as the first state.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Invoice Review Wizard
 */
public class InvoiceReviewWizard extends BasicWizard{
    @Override
    protected StateObject wizardStart() {
        return new InvoiceReviewState();
   }
}
