/*
 * Starts the pay-invoice property wizard at a new PayInvoicePropertyState.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class PayInvoicePropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return (new PayInvoicePropertyState());
	}
}
