/*
 * The property wizard's first and only state is a new InvoiceReviewPropertyState.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class InvoiceReviewPropertyWizard extends PropertyWizard {
      protected StateObject wizardStart() {
            return new InvoiceReviewPropertyState();
      }
}
