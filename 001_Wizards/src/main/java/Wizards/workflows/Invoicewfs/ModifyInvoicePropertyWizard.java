/*
 * Launches the invoice-modify property wizard, beginning with a new ModifyInvoicePropertyState.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ModifyInvoicePropertyWizard extends PropertyWizard {

	protected StateObject wizardStart() {
		return new ModifyInvoicePropertyState();
	}
}
